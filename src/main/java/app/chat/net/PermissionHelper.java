package app.chat.net;

/**
 * Receives the permission results of a chat fragment for its actions; the actions here ask for
 * none themselves (the album and the file picker need no runtime permission).
 */
public class PermissionHelper {
    private final BaseChatFragment fragment;

    public PermissionHelper(BaseChatFragment fragment) {
        this.fragment = fragment;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
