/*
 * Checks that ReflectUtils calls a method by name, with parameter types either taken from the
 * argument classes or given explicitly, and that a call it cannot resolve returns null instead of
 * throwing.
 */
package app.chat.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReflectUtilsTest {

    @Test
    public void invokesByInferredOrGivenTypes() {
        StringBuilder sb = new StringBuilder("ab");
        // append(String) is found from the String argument and returns the builder itself; a null
        // argument array works for a no-argument method such as length.
        assertSame(sb, ReflectUtils.invokeMethodNoTypes(sb, "append", new Object[] {"c"}));
        assertEquals("abc", sb.toString());
        assertEquals(3, ReflectUtils.invokeMethodNoTypes(sb, "length", null));
        // Inferred types are the boxed classes, so charAt(int) is not found that way.
        assertNull(ReflectUtils.invokeMethodNoTypes(sb, "charAt", new Object[] {1}));
        // Passing int.class finds charAt(int), and the boxed argument is unboxed when the method
        // is invoked; a null target gives null.
        assertEquals('b', ReflectUtils.invokeMethod(sb, "charAt", new Class<?>[] {int.class}, new Object[] {1}));
        assertNull(ReflectUtils.invokeMethod(null, "length", null, null));
    }
}
