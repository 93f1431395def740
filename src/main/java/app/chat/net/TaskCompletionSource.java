package app.chat.net;

/**
 * Completes its Task with a result, a failure or a cancellation.
 */
public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public void setResult(TResult result) {
        task.complete(result, null, false);
    }

    public void setException(Exception e) {
        task.complete(null, e, false);
    }

    public void setCanceled() {
        task.complete(null, null, true);
    }

    public Task<TResult> getTask() {
        return task;
    }
}
