/*
 * Runs tasks on the main thread: postToMain creates the single shared Handler on first use with
 * double-checked locking, then queues the runnable, which runs later rather than inline.
 */
package ads;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程
 */
public class MainThreadPoster {
    public volatile static MainThreadPoster instance;

    public final Handler handler;

    public MainThreadPoster() {
        handler = new Handler(Looper.getMainLooper());
    }


    public static void postToMain(Runnable r) {
        if (instance == null) {
            synchronized (MainThreadPoster.class) {
                if (instance == null) {
                    instance = new MainThreadPoster();
                }
            }
        }
        instance.handler.post(r);
    }
}
