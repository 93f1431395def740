/*
 * Reads and clears the cookies stored for the current server base URL in NetClient's cookie jar,
 * and picks out the token cookie whose name matches ServerConfig's token name.
 */
package app.chat.net;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class CookieUtils {
    /** Cookie中的token字段 */
    public static String getTokenCookie() {
        List<Cookie> cookies = getCookies();
        final String tokenName = ServerConfig.getTokenName();
        for (Cookie c : cookies) {
            // The first cookie whose name matches wins, and null is returned when none does.
            if (IdUtils.isEqual(tokenName, c.name())) {
                return c.value();
            }
        }

        return null;
    }

    public static String findTokenValue(List<Cookie> cookies) {
        // A null or empty list gives null before the token name is read.
        if (cookies == null || cookies.isEmpty()) return null;
        final String tokenName = ServerConfig.getTokenName();
        for (Cookie c : cookies) {
            if (IdUtils.isEqual(tokenName, c.name())) {
                return c.value();
            }
        }

        return null;
    }

    public static List<Cookie> getCookies() {
        // Cookies are looked up for the base URL only, so cookies stored for other hosts are not
        // seen here.
        HttpUrl httpUrl = HttpUrl.parse(ServerConfig.getBaseUrl());
        return NetClient.getInstance().getCookieJar().getCookieStore().getCookie(httpUrl);
    }

    public static void clearCookies() {
        HttpUrl httpUrl = HttpUrl.parse(ServerConfig.getBaseUrl());
        NetClient.getInstance().getCookieJar().getCookieStore().removeCookie(httpUrl);
    }
}
