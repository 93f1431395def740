package app.chat.net;

/**
 * Ids of the wallet module's binding variables.
 */
public class BindingIds {

    public static final int _all = 0;

    public static final int viewModel = 1;
}
