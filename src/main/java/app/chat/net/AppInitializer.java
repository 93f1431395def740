package app.chat.net;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * Sets up what every screen needs, once per process.
 */
public final class AppInitializer {

    private static final AppInitializer INSTANCE = new AppInitializer();

    private boolean done;

    private AppInitializer() {}

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application app) {
        if (done) {
            return;
        }
        done = true;
        AppContextProvider.init(app);
        // no library manifest is merged, so utilcode's own start-up provider never runs
        Utils.init(app);
        ChatManager.getInstance();
        NetClient.getInstance();
    }
}
