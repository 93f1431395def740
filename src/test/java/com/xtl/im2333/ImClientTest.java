/*
 * A fresh ImStandInServer per test binds a free port, and its port reaches the shared ChatManager
 * through PORT_PROPERTY before connect. The test instance is registered on ChatManager's EventBus,
 * so group message pushes land in the pushed queue. The tests cover three cases: PacketReader
 * decoding byte by byte and reporting the stream's end, unknown enum codes, and sends across a
 * dropped and a stopped server.
 */
package com.xtl.im2333;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.chat.net.ChatManager;
import app.chat.net.ChatRequest;
import app.chat.net.ChatRequestFactory;
import app.chat.net.PacketReader;
import com.oblaria.imclient.exception.ServerSocketCloseException;
import com.oblaria.imclient.model.body.wx.WxGroupChatReq;
import com.oblaria.imclient.model.body.wx.WxGroupMsgNtf;
import com.oblaria.imclient.model.body.wx.WxGroupOperNtf;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgType;
import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.ImStandInServer;

@RunWith(RobolectricTestRunner.class)
public class ImClientTest {
    /**
     * onPushed runs on whatever thread posts the event, so a thread-safe queue hands each push to
     * the test thread, which polls it with a timeout.
     */
    private final BlockingQueue<WxGroupMsgNtf> pushed = new LinkedBlockingQueue<>();
    private ImStandInServer server;

    @Subscribe
    public void onPushed(WxGroupMsgNtf ntf) {
        pushed.add(ntf);
    }

    @Before
    public void startStandIn() throws Exception {
        server = new ImStandInServer();
        // The port must be set before connect so the singleton dials this server.
        System.setProperty(ChatManager.PORT_PROPERTY, String.valueOf(server.start(0)));
        ChatManager.getInstance().getEventBus().register(this);
        ChatManager.getInstance().connect();
    }

    @After
    public void stopStandIn() throws Exception {
        // Each test runs on a new instance, so unregistering keeps an old one from still
        // collecting pushes.
        ChatManager.getInstance().getEventBus().unregister(this);
        server.stop();
    }

    @Test
    public void packetRoundTripsThroughPacketReaderUntilTheStreamEnds() throws Exception {
        // The null third argument has no key in the body checked below, so null fields are left
        // out of the JSON.
        byte[] bytes = ChatRequestFactory.createGroupChat(new WxGroupChatReq("你好", 5001, null, "9")).toBytes();
        // one byte per read, as a slow socket delivers it
        InputStream in = new FilterInputStream(new ByteArrayInputStream(bytes)) {
            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                return super.read(b, off, Math.min(len, 1));
            }
        };
        PacketReader reader = new PacketReader();
        ByteBuffer packet = reader.decode(in);
        assertEquals(ChatRequest.GROUP_CHAT, ChatRequest.commandOf(packet));
        assertEquals("{\"c\":\"你好\",\"chatlinkid\":5001,\"replymid\":\"9\"}", ChatRequest.bodyOf(packet));
        // After the only packet the stream is at its end, and decode must throw
        // ServerSocketCloseException rather than return.
        assertEndOfStream(reader, in);
        // a packet cut off inside its body
        assertEndOfStream(reader, new ByteArrayInputStream(bytes, 0, bytes.length - 1));
    }

    private static void assertEndOfStream(PacketReader reader, InputStream in) throws Exception {
        try {
            reader.decode(in);
            throw new AssertionError("no ServerSocketCloseException");
        } catch (ServerSocketCloseException expected) {
        }
    }

    @Test
    public void unknownCodesGiveNull() {
        assertEquals(InnerMsgType.AUDIO, InnerMsgType.valueOf(InnerMsgType.AUDIO.code));
        // These valueOf(int) lookups give null for a code no constant has, unlike
        // Enum.valueOf(String), which throws.
        assertNull(InnerMsgType.valueOf(999));
        assertNull(WxGroupOperNtf.Oper.valueOf(999));
    }

    @Test
    public void sentGroupMessageComesBackOnTheBusAfterEachReconnect() throws Exception {
        assertEquals("hello", sendAndAwaitPush("hello").c);
        // a body longer than the 2-byte length can say is refused, not written
        assertFalse(send("x".repeat(Short.MAX_VALUE)));
        // Closes the server's side of the connection; the client must reconnect on its own for the
        // next push to arrive.
        server.dropClients();
        WxGroupMsgNtf again = sendAndAwaitPush("again");
        // chatlinkid is sent as the number 5001 but comes back as a string.
        assertEquals("5001", again.chatlinkid);
        assertEquals(10001, again.f);
        server.stop();
        // After the server stops, sends must start failing within about five seconds (100 checks,
        // 50 ms apart), since the first write after the close may still succeed.
        assertTrue(eventually(() -> !send("lost")));
    }

    /** Sends until the stand-in echoes it: a write just after a dropped connection can still succeed. */
    private WxGroupMsgNtf sendAndAwaitPush(String text) throws Exception {
        // Runs at most 20 rounds of a 500 ms poll and a 250 ms pause, about 15 seconds. A failed
        // send skips the poll but still pauses.
        for (int i = 0; i < 20; i++) {
            WxGroupMsgNtf ntf = send(text) ? pushed.poll(500, TimeUnit.MILLISECONDS) : null;
            if (ntf != null) {
                return ntf;
            }
            Thread.sleep(250);
        }
        throw new AssertionError("no push for " + text);
    }

    private static boolean send(String text) {
        return ChatManager.getInstance().send(ChatRequestFactory.createGroupChat(new WxGroupChatReq(text, 5001, null, null)));
    }

    private static boolean eventually(java.util.function.BooleanSupplier check) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            if (check.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
