/*
 * Turns JSON text into an object of the given class, using one shared Gson instance.
 */
package app.chat.net;

import com.google.gson.Gson;

/**
 * JSON to object with Gson.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
