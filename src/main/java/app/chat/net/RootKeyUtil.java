package app.chat.net;

import java.security.GeneralSecurityException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Derives the root key with PBKDF2 from three components and a salt.
 */
public class RootKeyUtil {
    public static final int ITERATIONS = 10000;
    public static final int KEY_BITS = 256;

    /**
     * The components are XOR-ed char by char (the shorter ones padded with zero) into the password.
     */
    public static byte[] deriveRootKey(String c1, String c2, String c3, byte[] salt, boolean sha256) {
        int len = Math.max(c1.length(), Math.max(c2.length(), c3.length()));
        char[] password = new char[len];
        for (int i = 0; i < len; i++) {
            password[i] = (char) (charAt(c1, i) ^ charAt(c2, i) ^ charAt(c3, i));
        }
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance(
                    sha256 ? "PBKDF2WithHmacSHA256" : "PBKDF2WithHmacSHA1");
            return factory.generateSecret(new PBEKeySpec(password, salt, ITERATIONS, KEY_BITS)).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static char charAt(String s, int i) {
        return i < s.length() ? s.charAt(i) : 0;
    }
}
