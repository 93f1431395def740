package app.chat.net;

import java.util.List;

/**
 * The server line in use: its base URL, the backup domain list and the session cookie's name.
 */
public final class ServerConfig {
    /** Name of the session cookie the server sets at login. */
    private static final String TOKEN_NAME = "token";

    private static volatile String baseUrl;
    private static volatile List<String> domainList;

    private ServerConfig() {}

    public static String getTokenName() {
        return TOKEN_NAME;
    }

    public static String getBaseUrl() {
        String url = baseUrl;
        return url != null ? url : ServerEnv.getDefaultUrl();
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static List<String> getDomainList() {
        return domainList;
    }

    public static void setDomainList(List<String> list) {
        domainList = list;
    }
}
