/*
 * Holds one lazily created OkHttpClient with 15-second connect and 30-second read timeouts, a
 * PersistentCookieJar, and an interceptor that may reroute requests to an override server. The jar
 * passes every call to CookieStore. CookieStore keeps cookies per host in memory, loads a host's
 * saved cookies the first time that host is asked for, and writes the persistent ones to
 * SharedPreferences after each save or removal. Callers reach the shared client and jar through
 * getInstance.
 */
package app.chat.net;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The app's one OkHttpClient, with a cookie jar kept in SharedPreferences so the login session
 * survives a restart.
 */
public final class NetClient {
    /**
     * volatile lets the double-checked locking in getInstance hand a fully built client to other
     * threads.
     */
    private static volatile NetClient instance;

    private final PersistentCookieJar cookieJar = new PersistentCookieJar();
    private final OkHttpClient client;

    private NetClient() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .cookieJar(cookieJar)
                .addInterceptor(chain -> {
                    // With ServerEnv's setting, URLs on outside hosts go to that server on this machine.
                    HttpUrl server = HttpUrl.parse(String.valueOf(ServerEnv.getServerOverride()));
                    HttpUrl url = chain.request().url();
                    // A request is left alone when the override does not parse as an HTTP URL,
                    // when it already targets the override's host, or when it goes to localhost.
                    if (server == null || url.host().equals(server.host()) || url.host().equals("localhost")) {
                        return chain.proceed(chain.request());
                    }
                    HttpUrl moved = url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
                    return chain.proceed(chain.request().newBuilder().url(moved).build());
                })
                .build();
    }

    public static NetClient getInstance() {
        // The second null check inside the lock stops two threads that both saw null from building
        // two clients.
        if (instance == null) {
            synchronized (NetClient.class) {
                if (instance == null) instance = new NetClient();
            }
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public PersistentCookieJar getCookieJar() {
        return cookieJar;
    }

    public static class PersistentCookieJar implements CookieJar {
        private final CookieStore store = new CookieStore();

        public CookieStore getCookieStore() {
            return store;
        }

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            store.saveCookies(url, cookies);
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            return store.getCookie(url);
        }
    }

    /** Cookies by host, written through to SharedPreferences. */
    public static class CookieStore {
        /**
         * The outer key is the host and the inner key the cookie name, so a new cookie with an
         * existing name replaces the old one.
         */
        private final Map<String, Map<String, Cookie>> byHost = new LinkedHashMap<>();
        private SharedPreferences prefs;

        private synchronized Map<String, Cookie> load(String host) {
            Map<String, Cookie> cookies = byHost.get(host);
            if (cookies != null) return cookies;
            cookies = new LinkedHashMap<>();
            byHost.put(host, cookies);
            SharedPreferences sp = prefs();
            // Without an application yet, nothing is read and the host starts empty in memory;
            // that empty map stays cached for the host.
            String saved = sp == null ? null : sp.getString(host, null);
            // Cookie.parse takes its default domain and path from a URL, so one is built from the
            // host alone.
            HttpUrl url = new HttpUrl.Builder().scheme("http").host(host).build();
            if (saved != null) {
                for (String line : saved.split("\n")) {
                    Cookie c = Cookie.parse(url, line);
                    if (c != null) cookies.put(c.name(), c);
                }
            }
            return cookies;
        }

        private SharedPreferences prefs() {
            Application app = AppContextProvider.getApp();
            // The preferences are fetched once an application exists and then reused. Before that,
            // prefs() returns null and cookies live only in memory.
            if (prefs == null && app != null) prefs = app.getSharedPreferences("http_cookies", Context.MODE_PRIVATE);
            return prefs;
        }

        private void save(String host, Map<String, Cookie> cookies) {
            SharedPreferences sp = prefs();
            if (sp == null) return;
            StringBuilder sb = new StringBuilder();
            for (Cookie c : cookies.values()) {
                // Session cookies are skipped, so they are lost on restart. Persistent ones are
                // joined one per line in Set-Cookie form, which load parses back.
                if (c.persistent()) sb.append(sb.length() > 0 ? "\n" : "").append(c);
            }
            sp.edit().putString(host, sb.toString()).apply();
        }

        public synchronized void saveCookies(HttpUrl url, List<Cookie> list) {
            Map<String, Cookie> cookies = load(url.host());
            for (Cookie c : list) {
                // A cookie that arrives already expired deletes the stored one of that name, which
                // is how a server clears a cookie.
                if (c.expiresAt() < System.currentTimeMillis()) cookies.remove(c.name());
                else cookies.put(c.name(), c);
            }
            save(url.host(), cookies);
        }

        /** The live cookies that apply to the URL; never null. */
        public synchronized List<Cookie> getCookie(HttpUrl url) {
            if (url == null) return Collections.emptyList();
            List<Cookie> out = new ArrayList<>();
            Iterator<Cookie> it = load(url.host()).values().iterator();
            while (it.hasNext()) {
                Cookie c = it.next();
                // Expired cookies are pruned from memory while reading; the preferences keep them
                // until the next save for this host.
                if (c.expiresAt() < System.currentTimeMillis()) it.remove();
                else if (c.matches(url)) out.add(c);
            }
            return out;
        }

        /** Removes every cookie kept for the URL's host. */
        public synchronized boolean removeCookie(HttpUrl url) {
            if (url == null) return false;
            Map<String, Cookie> cookies = load(url.host());
            // The return value reports whether the host had any cookies before clearing.
            boolean had = !cookies.isEmpty();
            cookies.clear();
            // Saving the empty map writes an empty string, so the cleared cookies are not restored
            // on the next load.
            save(url.host(), cookies);
            return had;
        }
    }
}
