/*
 * Wallet button and button-text colours as hex strings; they are not final, so they can be
 * reassigned at run time.
 */
package com.fenretix.sdk.wepay.constant;

public class Constants {
    public static String buttonColor = "#1AAD19";
    public static String buttonTextColor = "#FFFFFF";
}
