/*
 * Base for work run by TaskExecutor: a Runnable whose four hooks default to doing nothing, so
 * subclasses override only the ones they need.
 */
package sg.cylera.sdkosp.task;

import sg.cylera.sdkosp.sdk.listener.CyleraTaskInterface;

public abstract class Task implements Runnable, CyleraTaskInterface {
    //在子线程执行前的动作
    @Override
    public void beforeExecute() {
    }

    //在子线程执行后的动作
    @Override
    public void afterExecute() {
    }

    //在主线程执行前的动作
    @Override
    public void beforeExecuteOnUIThread() {
    }

    //在主线程执行后的动作
    @Override
    public void afterExecuteOnUIThread() {
    }
}
