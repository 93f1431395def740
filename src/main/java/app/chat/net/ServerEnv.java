package app.chat.net;

/**
 * Where the app's server is. The system property {@link #SERVER_URL} (e.g. "http://127.0.0.1:8080/")
 * points the API base URL and the absolute URLs the code names at one server on this machine;
 * without it the URLs stay as written.
 */
public final class ServerEnv {
    public static final String SERVER_URL = "im2333.server.url";

    private static final String DEFAULT_URL = "https://api.example/";

    private ServerEnv() {}

    /** The API base URL, ending in "/". */
    public static String getDefaultUrl() {
        String url = getServerOverride();
        return url != null ? url : DEFAULT_URL;
    }

    /** The configured server, ending in "/", or null when none is set. */
    public static String getServerOverride() {
        String url = System.getProperty(SERVER_URL);
        if (url == null || url.isEmpty()) return null;
        return url.endsWith("/") ? url : url + "/";
    }
}
