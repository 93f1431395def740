package app.chat.net;

/**
 * 具备具体泛型的回调
 *
 * @param <Data> 请求结果数据
 */
public abstract class TypedCallback<Data> extends StringCallback<Data> {
    /**
     * Overrides the result hook with an empty body, so subclasses only override onResult when they
     * need the data.
     */
    @Override
    public void onResult(Data result) {

    }
}
