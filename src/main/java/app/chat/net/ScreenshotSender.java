/*
 * Reports screenshots taken while a chat session is shown: startScreenshotWatch registers a
 * listener on the shared StoragePermissionHelper and starts watching, each reported path triggers
 * sendScreenshotReport, and stopScreenshotWatch ends the watch.
 */
package app.chat.net;

import com.base.chat.feature.session.common.model.SessionType;
import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.request.ScreenshotReq;

public class ScreenshotSender extends SessionPresenterBase {

    /**
     * Builds with a new SessionModel; the base presenter does not join the event bus.
     */
    public ScreenshotSender(SessionView view) {
        super(new SessionModel(), view);
    }

    /**
     * The runnable is handed to the storage-permission request rather than to a thread.
     */
    public static void runWithStoragePermission(Runnable runnable) {
        StoragePermissionHelper.getInstance().requestStoragePermission(runnable);
    }

    public void startScreenshotWatch() {//开启截屏观察者，开启后，如果此页面又做了截屏操作，就有触发收据的逻辑
        StoragePermissionHelper.getInstance().setOnScreenshotListener((path) -> sendScreenshotReport(path));
        StoragePermissionHelper.getInstance().startWatching();
    }

    public void onEmptyHook() {

    }

    public final void sendScreenshotReport(String path) {
        // A group session sends type "2" with the group id and a one-to-one session sends type "1"
        // with the user id; with no view, another session type or a null id, nothing is sent.
        String toType = null, toId = null;
        if (getView() != null) {
            SessionType type = getView().getChatType();
            if (type == SessionType.GROUP) {
                toType = "2";
                toId = getView().getGroupId();
            } else if (type == SessionType.P2P) {
                toType = "1";
                toId = getView().getUid();
            }
        }

        if (toType == null || toId == null) {
            return;
        }

        BaseReq<Object> req = new ScreenshotReq(toType, toId);
        // The request is tagged with this presenter, and its result goes to an empty callback, so
        // the response is not used.
        req.setTag(this);
        req.execute(new TypedCallback<Object>() {});
    }

    public void stopScreenshotWatch() {
        StoragePermissionHelper.getInstance().stopWatching();
    }
}
