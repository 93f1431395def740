package app.chat.net;

import java.util.List;

/**
 * Turns the server's relative file paths into full URLs.
 */
public final class FileUrlUtils {
    /** The line chosen by the version check; null means ServerConfig's base URL. */
    public static String baseUrl;

    private FileUrlUtils() {}

    public static String getBaseUrl() {
        return baseUrl != null ? baseUrl : ServerConfig.getBaseUrl();
    }

    public static List<String> getDomainList() {
        return ServerConfig.getDomainList();
    }

    public static String getFullUrl(String path) {
        if (path == null) return null;
        if (path.startsWith("http://") || path.startsWith("https://")) return path;
        String base = getBaseUrl();
        if (base.endsWith("/")) base = base.substring(0, base.length() - 1);
        return base + (path.startsWith("/") ? path : "/" + path);
    }
}
