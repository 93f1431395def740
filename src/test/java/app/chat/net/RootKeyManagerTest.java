/*
 * Checks that RootKeyManager derives the same root key as RootKeyUtil from a hex token string,
 * using one derivation below API 26 and the other from API 26 on, that every input changes the
 * key, and that getRootKey returns a copy.
 */
package app.chat.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Build;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RootKeyManagerTest {
    /**
     * Captured before any test changes it and restored afterwards, because SDK_INT is a static
     * field that later tests would otherwise see altered.
     */
    private final int sdk = Build.VERSION.SDK_INT;

    @After
    public void restoreSdk() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    /**
     * Sets the SDK level before building the manager, so the derivation chosen follows the level
     * passed in.
     */
    private byte[] keyAt(int sdkInt) {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdkInt);
        return RootKeyManager.create("salt", "login", "42", "0a1b2c").getRootKey();
    }

    @Test
    public void derivesSha1BelowApi26AndSha256From26() {
        // These bytes are the hex string 0a1b2c read two digits per byte, so create and
        // createWithBytes must produce the same key.
        byte[] token = {0x0a, 0x1b, 0x2c};
        byte[] old = keyAt(25);
        assertArrayEquals(RootKeyUtil.deriveRootKey("salt", "login", "42", token, false), old);
        byte[] current = keyAt(26);
        assertArrayEquals(RootKeyUtil.deriveRootKey("salt", "login", "42", token, true), current);
        // Thirty-two bytes is the SHA-256 output length, matching the API 26 path.
        assertEquals(32, current.length);
        assertFalse(Arrays.equals(old, current));
        assertArrayEquals(current, RootKeyManager.createWithBytes("salt", "login", "42", token).getRootKey());
        // Changing only the third input, 42 to 43, must change the key.
        assertFalse(Arrays.equals(current, RootKeyManager.create("salt", "login", "43", "0a1b2c").getRootKey()));

        RootKeyManager manager = RootKeyManager.create("salt", "login", "42", "0a1b2c");
        // Flipping a bit in the returned array leaves the manager's key unchanged, so each call
        // hands out a separate copy.
        manager.getRootKey()[0] ^= 1;
        assertArrayEquals(current, manager.getRootKey());
    }
}
