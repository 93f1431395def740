package app.chat.net;

/** Loading through a BaseDataSource. */
public class DataLoader {

    /** The result (may be null), an error, then onComplete. */
    public abstract static class ResultCallback<T> {
        public abstract void onResult(T result);

        public void onError(String msg) {
        }

        public void onComplete() {
        }
    }
}
