package com.fenretix.sdk.wepay.net.bean;

public class Beans {

    public static class AuthUser {
        /** SUCCESS when the request was handled. */
        public String status;
        /** SUCCESS when the face was accepted. */
        public String authStatus;
        /** Why it was not. */
        public String cause;
    }
}
