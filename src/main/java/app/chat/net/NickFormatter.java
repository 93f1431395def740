package app.chat.net;

/** Nicks, avatars and user ids as the chat shows and compares them. */
public final class NickFormatter {
    private NickFormatter() {}

    public static String format(String nick) {
        return nick == null ? "" : nick;
    }

    public static String formatAvatar(String avatar) {
        return FileUrlUtils.getFullUrl(avatar);
    }

    public static boolean isSameUser(String uid, String otherUid) {
        return IdUtils.isEqual(uid, otherUid);
    }
}
