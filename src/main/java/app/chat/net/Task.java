/*
 * Holds the outcome of an asynchronous job. Every read and write happens under the task's lock,
 * and only the package-private complete call sets the fields.
 */
package app.chat.net;

/**
 * The result of an asynchronous job, completed once through its TaskCompletionSource.
 */
public class Task<TResult> {
    private boolean complete;
    private boolean canceled;
    private TResult result;
    private Exception exception;

    public synchronized boolean isSuccessful() {
        return complete && !canceled && exception == null;
    }

    public synchronized boolean isCanceled() {
        return canceled;
    }

    public synchronized TResult getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    /**
     * Sets every field at once, and a second call overwrites the first outcome. isSuccessful needs
     * completion, no cancel and no exception, so a null result can still count as success.
     */
    synchronized void complete(TResult result, Exception exception, boolean canceled) {
        this.complete = true;
        this.result = result;
        this.exception = exception;
        this.canceled = canceled;
    }
}
