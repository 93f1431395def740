package app.chat.net;

import com.google.gson.Gson;
import com.oblaria.imclient.model.body.wx.WxChatItemInfoResp;
import com.oblaria.imclient.model.body.wx.WxFriendErrorNtf;
import com.oblaria.imclient.model.body.wx.WxGroupMgrMsgResp;
import com.oblaria.imclient.model.body.wx.WxGroupMsgNtf;
import com.oblaria.imclient.model.body.wx.WxGroupMsgResp;
import com.oblaria.imclient.model.body.wx.WxGroupOperNtf;
import com.oblaria.imclient.model.body.wx.WxTopMsgGetResp;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's IM client: owns the one event bus on which screens and presenters hear of chat events.
 * A reader thread keeps a connection to the IM server, turns each packet into its bean and posts it
 * on the bus, and connects again whenever the connection is lost.
 */
public final class ChatManager {

    /** System properties naming the IM server; by default it runs on this machine. */
    public static final String HOST_PROPERTY = "im.host";
    public static final String PORT_PROPERTY = "im.port";
    private static final String DEFAULT_HOST = "127.0.0.1";
    private static final String DEFAULT_PORT = "9326";
    private static final long RECONNECT_DELAY_MS = 500;

    private static final ChatManager INSTANCE = new ChatManager();

    /** The bean each server packet carries, by command. */
    private static final Map<Integer, Class<?>> BEANS = new HashMap<>();

    static {
        BEANS.put(ChatRequest.GROUP_MSG_NTF, WxGroupMsgNtf.class);
        BEANS.put(ChatRequest.GROUP_MSG_RESP, WxGroupMsgResp.class);
        BEANS.put(ChatRequest.CHAT_INFO_RESP, WxChatItemInfoResp.class);
        BEANS.put(ChatRequest.TOP_MSG_GET_RESP, WxTopMsgGetResp.class);
        BEANS.put(ChatRequest.FRIEND_ERROR_NTF, WxFriendErrorNtf.class);
        BEANS.put(ChatRequest.GROUP_OPER_NTF, WxGroupOperNtf.class);
        BEANS.put(ChatRequest.GROUP_MGR_NTF, WxGroupMgrMsgResp.class);
    }

    private final EventBus eventBus = EventBus.builder().logNoSubscriberMessages(false).build();
    private final Gson gson = new Gson();
    private volatile Socket socket;
    private Thread reader;

    private ChatManager() {}

    public static ChatManager getInstance() {
        return INSTANCE;
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    /**
     * Starts the reader thread; when it is already waiting to connect again, it tries at once.
     */
    public synchronized void connect() {
        if (reader == null) {
            reader = new Thread(this::run, "im-reader");
            reader.setDaemon(true);
            reader.start();
        } else if (socket == null) {
            reader.interrupt();
        }
    }

    /**
     * Writes the request's packet.
     *
     * @return false when not connected or the packet could not be written
     */
    public boolean send(ChatRequest request) {
        Socket s = socket;
        if (s == null) {
            return false;
        }
        try {
            byte[] packet = request.toBytes();
            synchronized (s) {
                OutputStream out = s.getOutputStream();
                out.write(packet);
                out.flush();
            }
            return true;
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }

    private void run() {
        PacketReader packetReader = new PacketReader();
        while (true) {
            String host = System.getProperty(HOST_PROPERTY, DEFAULT_HOST);
            int port = Integer.parseInt(System.getProperty(PORT_PROPERTY, DEFAULT_PORT));
            try (Socket s = new Socket(host, port)) {
                socket = s;
                PooledInputStream in = PooledInputStream.obtain(s.getInputStream());
                try {
                    while (true) {
                        post(packetReader.decode(in));
                    }
                } finally {
                    in.recycle();
                }
            } catch (Exception e) {
                // ServerSocketCloseException: the server closed the connection (a read error reads
                // as the end of the stream too); otherwise it could not be reached. Either way,
                // connect again.
            } finally {
                socket = null;
            }
            try {
                Thread.sleep(RECONNECT_DELAY_MS);
            } catch (InterruptedException e) {
                // asked to connect again at once
            }
        }
    }

    private void post(ByteBuffer packet) {
        Class<?> type = BEANS.get(ChatRequest.commandOf(packet));
        if (type != null) {
            eventBus.post(gson.fromJson(ChatRequest.bodyOf(packet), type));
        }
    }
}
