/*
 * A thread pool that runs Task hooks around each job. Before and after a Task runs, it calls the
 * matching worker-thread hook directly, then posts the UI-thread hook to the main Looper.
 * Runnables that are not Task pass through with no hooks. Because the UI hooks are posted, they
 * run later on the main thread and may run after the worker has moved on to its next job.
 */
package sg.cylera.sdkosp.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor extends ThreadPoolExecutor {


    public TaskExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                        BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
    }

    //重写 beforeExecute() 方法执行需要的操作
    @Override
    protected void beforeExecute(final Thread t, final Runnable r) {
        super.beforeExecute(t, r);
        if (r instanceof Task) {
            ((Task) r).beforeExecute();
            //主线程执行任务的前置操作
            Handler mHandler = new Handler(Looper.getMainLooper());
            // Posting rather than calling keeps the UI hook on the main thread; r is final so the
            // anonymous Runnable can capture it.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ((Task) r).beforeExecuteOnUIThread();
                }
            });
        }
    }

    //重写 afterExecute() 方法执行需要的操作
    @Override
    protected void afterExecute(final Runnable r, Throwable t) {
        super.afterExecute(r, t);
        if (r instanceof Task) {
            ((Task) r).afterExecute();
            //主线程执行任务的后续操作
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ((Task) r).afterExecuteOnUIThread();
                }
            });
        }
    }

    //重写 terminated() 方法执行需要的操作
    @Override
    protected void terminated() {
        super.terminated();

    }

    //包装 execute() 方法，忽略提交时的异常
    public void executeQuietly(Task r) {
        try {
            this.execute(r);
        } catch (Exception e) {
            // 提交失败时忽略
        }
    }

}
