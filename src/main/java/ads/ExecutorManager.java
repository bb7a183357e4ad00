/*
 * Builds one thread pool for background work. The core size is the processor count plus 1, the
 * maximum is twice that plus 1, and threads above the core count end after 30 seconds idle; with 4
 * processors that gives 5 and 11. Because the PriorityBlockingQueue is unbounded, the pool does
 * not grow past its core threads. Queued tasks must be Comparable for the priority queue, so
 * callers wrap work in PriorityTask.
 */
package ads;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 任务调度管理器
 */
public class ExecutorManager {
    public static volatile ExecutorManager INSTANCE;
    public final ReentrantLock lock = new ReentrantLock();
    public final Condition emptyCondition = lock.newCondition();
    /**
     * Numbers worker threads from 0, naming them ya-executor-0, ya-executor-1 and so on.
     */
    public final AtomicLong threadCounter;
    public final ThreadPoolExecutor executor;

    public ExecutorManager(){
        new Handler(Looper.getMainLooper());
        threadCounter = new AtomicLong();
        int corePoolSize = Runtime.getRuntime().availableProcessors() + 1;
        int maximumPoolSize = corePoolSize * 2 + 1;
        long keepAliveTime = 30L;
        TimeUnit unit = TimeUnit.SECONDS;
        PriorityBlockingQueue<Runnable> workQueue = new PriorityBlockingQueue<>();
        ThreadFactory threadFactory = new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread result = new Thread(r);
                String name = StringBuilderUtil.startBuilder("ya-executor-").append(ExecutorManager.this.threadCounter.getAndIncrement()).toString();
                result.setName(name);
                return result;
            }
        };
        executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory) {
            @Override
            public void beforeExecute(Thread t, Runnable r) {
                Objects.requireNonNull(ExecutorManager.this);
            }

            @Override
            public void afterExecute(Runnable r, Throwable t) {

            }
        };
        // With no threads yet running, this first task starts the pool's first core thread.
        executor.execute(new PriorityTask());
    }


}
