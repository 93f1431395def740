/*
 * Request bodies of the wallet API. AuthPerson is what authPerson sends, serialized to JSON by
 * Gson.
 */
package com.fenretix.sdk.wepay.net.bean;

public class RequestBean {

    public static class AuthPerson {
        /** The picture, Base64 JPEG. */
        public final String image;

        public AuthPerson(String image) {
            this.image = image;
        }
    }
}
