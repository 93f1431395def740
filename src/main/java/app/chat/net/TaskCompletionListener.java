/*
 * Forwards a task's failure to an OnFailureListener on a given executor. Successful and cancelled
 * tasks are ignored; for any other task, the executor runs a job that reads the listener under the
 * shared lock and hands it task.getException().
 */
package app.chat.net;

import java.util.concurrent.Executor;

public final class TaskCompletionListener<TResult> implements TaskCompleteListener<TResult> {
    public final Object lock;
    public OnFailureListener listener;
    public Executor executor;

    public TaskCompletionListener(Executor executor, OnFailureListener listener) {
        this.lock = new Object();
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        if (!task.isSuccessful() && !task.isCanceled()) {
            this.executor.execute(new Runnable() {
                @Override
                public final void run() {
                    // Because the listener is read under the lock, setting it to null while
                    // holding the same lock stops any later delivery.
                    synchronized (TaskCompletionListener.getLock(TaskCompletionListener.this)) {
                        if (TaskCompletionListener.getListener(TaskCompletionListener.this) != null) {
                            TaskCompletionListener.getListener(TaskCompletionListener.this).onFailure(task.getException());
                        }

                    }
                }
            });
        }

    }

    /**
     * These accessors let the anonymous Runnable reach the outer instance's lock and listener.
     */
    public static Object getLock(TaskCompletionListener instance) {
        return instance.lock;
    }

    public static OnFailureListener getListener(TaskCompletionListener instance) {
        return instance.listener;
    }
}
