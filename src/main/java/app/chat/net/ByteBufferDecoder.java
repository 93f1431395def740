/*
 * Contract for reading an input stream into a ByteBuffer; implementations may throw any exception.
 */
package app.chat.net;

import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ByteBufferDecoder
{

	ByteBuffer decode(InputStream fileInputStream) throws Exception;
}
