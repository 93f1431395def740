package app.chat.net;

/**
 * A source of server data; it is the tag of the requests it makes.
 */
public abstract class ApiDataSource {

    /** Result of a data source call; every hook is optional, and a failure also reaches onError. */
    public abstract static class ResultCallback<T> {
        public void onSuccess(T data) {
        }

        public void onError(String msg) {
        }

        public void onFailure(String msg) {
            onError(msg);
        }

        public void onFinish() {
        }
    }
}
