package com.welmebex.service.sdk.net.bean;

/**
 * Response beans of the value-add service.
 */
public class ServiceBeans {

    /**
     * Answer of valueAdded/validateToken; no field of it is read.
     */
    public static class ValidateTokenResult {
    }
}
