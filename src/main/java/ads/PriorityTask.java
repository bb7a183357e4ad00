/*
 * Runnable wrapper that carries an int priority, so a sorted collection can order tasks before
 * running each wrapped Runnable.
 */
package ads;

import android.os.Build;

import androidx.annotation.RequiresApi;

public class PriorityTask implements  Runnable, Comparable {

    public int priority;
    public Runnable task;

    // Higher priority sorts first.
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public int compareTo(Object another) {
        // Arguments are swapped: with this at 5 and another at 2, compare(2, 5) is negative,
        // placing this first; a non-PriorityTask argument throws ClassCastException.
        return Integer.compare(((PriorityTask) another).priority, priority);
    }


    public PriorityTask() {
    }

    public PriorityTask(int priority, Runnable task) {
        this.priority = priority;
        this.task = task;
    }

    @Override
    public void run() {
        // A null task makes run a no-op.
        Runnable task = this.task;
        if (task != null) {
            task.run();
        }
    }
}
