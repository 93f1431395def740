/*
 * Opens a group member's user detail screen by uid; groupId goes unused, and nothing opens while
 * the host has no activity.
 */
package app.chat.net;

import com.base.chat.feature.user.detail.UserDetailActivity;

/** Opens the screens reached from a chat. */
public final class SessionNavigator {
    private SessionNavigator() {}

    public static void openMemberInfo(GroupSessionHost host, String groupId, String uid) {
        if (host.getActivity() != null) {
            UserDetailActivity.start(host.getActivity(), uid);
        }
    }
}
