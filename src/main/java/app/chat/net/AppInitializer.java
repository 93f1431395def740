package app.chat.net;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * Sets up what every screen needs, once per process.
 */
public final class AppInitializer {

    private static final AppInitializer INSTANCE = new AppInitializer();

    /** The application last set up: a test host makes a new one per test in the same process. */
    private Application initializedApp;

    private AppInitializer() {}

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application app) {
        if (initializedApp == app) {
            return;
        }
        initializedApp = app;
        AppContextProvider.init(app);
        // no library manifest is merged, so utilcode's own start-up provider never runs
        Utils.init(app);
        ChatDbManager.getInstance();
        ChatManager.getInstance().connect();
        NetClient.getInstance();
        new FriendApiImpl().syncCurrentUser();
    }
}
