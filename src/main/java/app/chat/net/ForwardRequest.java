package app.chat.net;

/** A share or forward bound to its screen: the listener and the parameters. */
public class ForwardRequest {
    public final ForwardListener listener;
    public final ForwardParams params;

    public ForwardRequest(ForwardListener listener, ForwardParams params) {
        this.listener = listener;
        this.params = params;
    }
}
