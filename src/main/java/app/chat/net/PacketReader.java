/*
 * Reads one framed packet from a blocking stream. A packet is a five-byte header whose first two
 * bytes hold the body length as a big-endian signed short, followed by that many body bytes.
 * decode returns a flipped ByteBuffer holding header and body together, ready to read from
 * position zero. readFully turns end of stream into ServerSocketCloseException.
 */
package app.chat.net;

import com.oblaria.imclient.exception.ServerSocketCloseException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class PacketReader implements ByteBufferDecoder {

    @Override
    public ByteBuffer decode(InputStream inputStream) throws Exception {
        if (inputStream == null) {
            return null;
        }

        // 先读取包头
        byte[] headBytes = readFully(inputStream, 5);
        if (null == headBytes) {
            return null;
        }

        // A zero or negative length makes readFully return null, so the result is a header-only
        // five-byte buffer. A negative length comes from the short's high bit being set.
        int packetLength = parseLength(headBytes);
        byte[] msgBody = readFully(inputStream, packetLength);
        ByteBuffer bb = ByteBuffer.allocate(packetLength > 0 ? packetLength + 5 : 5);
        bb.put(headBytes);
        if (null != msgBody) {
            bb.put(msgBody);
        }
        ((Buffer) bb).flip();
        return bb;
    }

    /**
     * Returns 0 for null or wrongly sized input; for example, header bytes 0x01 0x2C give 300.
     */
    public final int parseLength(byte[] lengthByte) {
        int length = 0;
        if (null != lengthByte && lengthByte.length == 5) {
            ByteBuffer bb = ByteBuffer.allocate(5);
            bb.put(lengthByte);
            ((Buffer) bb).flip();
            // 包头前两个字节为包体长度
            length = bb.getShort();
        }
        return length;
    }

    public final byte[] readFully(InputStream in, int length) throws IOException {
        if (in == null) {
            return null;
        }

        if (length <= 0) {
            return null;
        }
        byte[] buffer = new byte[length];
        int currRead = 0;
        int n;
        while (true) {
            n = in.read(buffer, currRead, length);
            // The loop stops when one read delivers every byte still missing; each shorter read
            // advances the offset and shrinks the remaining count.
            if (n == -1 || (n - length) == 0) {
                break;
            }
            currRead += n;
            length -= n;
        }
        if (n == -1) {
            throw new ServerSocketCloseException("no more data because the end of the stream has been reached");
        } else {
            return buffer;
        }
    }
}
