package app.chat.net;

import com.google.gson.Gson;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * One IM packet as PacketReader reads it: body length (2 bytes, big-endian), protocol version
 * (1 byte), command (2 bytes, big-endian), then the body as UTF-8 JSON. The commands below are the
 * one table the app and the IM server share.
 */
public class ChatRequest {

    public static final int VERSION = 1;

    // app -> server
    public static final int GROUP_CHAT = 1;
    public static final int GROUP_MSG_REQ = 2;
    public static final int CHAT_INFO_REQ = 3;
    public static final int TOP_MSG_GET_REQ = 4;

    // server -> app
    public static final int GROUP_MSG_NTF = 101;
    public static final int GROUP_MSG_RESP = 102;
    public static final int CHAT_INFO_RESP = 103;
    public static final int TOP_MSG_GET_RESP = 104;
    public static final int FRIEND_ERROR_NTF = 105;
    public static final int GROUP_OPER_NTF = 106;
    public static final int GROUP_MGR_NTF = 107;

    private static final Gson GSON = new Gson();

    public final int command;
    public final Object body;

    public ChatRequest(int command, Object body) {
        this.command = command;
        this.body = body;
    }

    /**
     * @throws IllegalArgumentException when the body is longer than the 2-byte length can say
     */
    public byte[] toBytes() {
        byte[] json = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        if (json.length > Short.MAX_VALUE) {
            throw new IllegalArgumentException("packet body too long: " + json.length);
        }
        return ByteBuffer.allocate(5 + json.length).putShort((short) json.length).put((byte) VERSION)
                .putShort((short) command).put(json).array();
    }

    /** The command of a packet returned by PacketReader. */
    public static int commandOf(ByteBuffer packet) {
        return packet.getShort(3) & 0xFFFF;
    }

    /** The JSON body of a packet returned by PacketReader. */
    public static String bodyOf(ByteBuffer packet) {
        return new String(packet.array(), 5, packet.limit() - 5, StandardCharsets.UTF_8);
    }
}
