package app.chat.net;

import androidx.annotation.NonNull;

/** A data source with a server copy and a local copy of its data. */
public abstract class BaseDataSource<T> extends ApiDataSource {
    public BaseDataSource(boolean flag) {
    }

    public abstract void loadFromNetwork(@NonNull DataLoader.ResultCallback<T> callback);

    public abstract void loadFromCache(@NonNull DataLoader.ResultCallback<T> callback);
}
