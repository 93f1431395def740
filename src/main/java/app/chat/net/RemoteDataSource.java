package app.chat.net;

/** A data source that loads its data from the server. */
public abstract class RemoteDataSource<T> extends ApiDataSource {
    public abstract void loadData(ApiDataSource.ResultCallback<T> callback);
}
