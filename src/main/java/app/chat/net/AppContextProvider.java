package app.chat.net;

import android.app.Application;

/**
 * Holds the application for code that has no context of its own.
 */
public final class AppContextProvider {

    private static Application app;

    private AppContextProvider() {}

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }
}
