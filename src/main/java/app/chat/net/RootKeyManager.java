/*
 * Derives and holds a root key from a server salt, login token, user id and token bytes, leaving
 * the derivation itself to RootKeyUtil. The string-token path converts the token with
 * ByteConverter and then follows the byte path. The flag passed depends on the device API level,
 * so the same inputs can yield different keys on different devices. The factories always
 * initialise the key before returning the instance.
 */
package app.chat.net;

import android.annotation.SuppressLint;
import android.os.Build;

/**
 * 根密钥管理类
 */
public class RootKeyManager {
    public static final String TAG = "sr1";

    public byte[] rootKey = null;

    public static RootKeyManager create(String serverSalt, String loginToken, String userId, String token) {
        RootKeyManager rootKeyManager = new RootKeyManager();
        rootKeyManager.init(serverSalt, loginToken, userId, token);
        return rootKeyManager;
    }

    public static RootKeyManager createWithBytes(String serverSalt, String loginToken, String userId, byte[] tokenByte) {
        RootKeyManager rootKeyManager = new RootKeyManager();
        rootKeyManager.initRootKey(serverSalt, loginToken, userId, tokenByte);
        return rootKeyManager;
    }

    public final void init(String serverSalt, String loginToken, String userId, String token) {
        byte[] tokenByte = ByteConverter.toBytes(token);

        initRootKey(serverSalt, loginToken, userId, tokenByte);
    }

    @SuppressLint("NewApi")
    public final void initRootKey(String serverSalt, String loginToken, String userId, byte[] tokenByte) {
        // The last argument to deriveRootKey is false below API 26 and true from 26 on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            DebugLog.debugTagged(TAG, "initRootKey: sha1");
            //API 低于26 用sha1
            rootKey = RootKeyUtil.deriveRootKey(
                    serverSalt, loginToken, userId, tokenByte, false);
        } else {
            //API 26及以上 用sha256
            DebugLog.debugTagged(TAG, "initRootKey: sha256");
            rootKey = RootKeyUtil.deriveRootKey(
                    serverSalt, loginToken, userId, tokenByte, true);
        }
    }

    /**
     * Returns a copy so callers can't alter the held key. rootKey starts null, so calling this on
     * an instance that was never initialised throws NullPointerException.
     */
    public byte[] getRootKey() {
        return rootKey.clone();
    }

}
