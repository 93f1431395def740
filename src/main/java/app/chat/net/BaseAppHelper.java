package app.chat.net;

import android.app.Application;

/** App-wide helper bound to the application. */
public class BaseAppHelper {
    protected final Application application;

    public BaseAppHelper(Application application) {
        this.application = application;
    }
}
