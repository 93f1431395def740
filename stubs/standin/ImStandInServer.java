package standin;

import static app.chat.net.ChatRequest.*;

import app.chat.net.ChatRequest;
import app.chat.net.PacketReader;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oblaria.imclient.model.body.wx.WxChatItemInfoResp;
import com.oblaria.imclient.model.body.wx.WxFriendErrorNtf;
import com.oblaria.imclient.model.body.wx.WxGroupMgrMsgResp;
import com.oblaria.imclient.model.body.wx.WxGroupMsgNtf;
import com.oblaria.imclient.model.body.wx.WxGroupMsgResp;
import com.oblaria.imclient.model.body.wx.WxGroupOperNtf;
import com.oblaria.imclient.model.body.wx.WxTopMsgGetResp;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgFile;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgImage;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgType;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgVideo;
import com.oblaria.imclient.model.body.wx.msg.ReplyMessage;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the chat backend's IM server, which can't be had here. A loopback socket speaking the
 * app's IM packets (PacketReader framing, ChatRequest commands, JSON bodies), with group chats held
 * in memory, seeded from standin/im-seed.json. Every connection is the seed's user "me".
 */
public class ImStandInServer {

    static class Member {
        long uid;
        String nick;
        String avatar;
        int role;
    }

    static class Group {
        String chatlinkid;
        String bizid;
        int atflag;
        List<Member> members;
        List<WxGroupMsgResp.DataBean> history;
        List<WxTopMsgGetResp.DataBean> top;
    }

    static class Seed {
        Member me;
        List<Group> groups;
    }

    private static final int PAGE = 20;

    private final Gson gson = new Gson();
    private final Seed seed;
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    private boolean stopped;
    private ServerSocket server;
    private long nextMid;

    public ImStandInServer() {
        InputStream in = ImStandInServer.class.getResourceAsStream("/standin/im-seed.json");
        seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        for (Group g : seed.groups) {
            for (WxGroupMsgResp.DataBean m : g.history) {
                nextMid = Math.max(nextMid, m.mid + 1);
            }
        }
    }

    /**
     * Listens on 127.0.0.1; port 0 takes a free one.
     *
     * @return the port
     */
    public int start(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::accept, "im-stand-in");
        t.setDaemon(true);
        t.start();
        return server.getLocalPort();
    }

    public synchronized void stop() throws IOException {
        stopped = true;
        server.close();
        dropClients();
    }

    /** Closes every connection, as a restarting server does. */
    public void dropClients() throws IOException {
        for (Socket s : clients) {
            s.close();
        }
    }

    /** Dissolves the group and tells its members. */
    public synchronized void dissolve(String chatlinkid) {
        group(chatlinkid).members.clear();
        pushOper(chatlinkid, WxGroupOperNtf.Oper.UNGROUP);
    }

    /** Removes the user from the group and tells them. */
    public synchronized void kick(String chatlinkid) {
        group(chatlinkid).members.removeIf(m -> m.uid == seed.me.uid);
        pushOper(chatlinkid, WxGroupOperNtf.Oper.KICK_OUT_GROUP);
    }

    private void accept() {
        try {
            while (true) {
                Socket s = server.accept();
                synchronized (this) {
                    if (stopped) {  // accepted while stopping: no client outlives the server
                        s.close();
                        return;
                    }
                    clients.add(s);
                }
                new Thread(() -> serve(s), "im-stand-in-client").start();
            }
        } catch (IOException e) {
            // stopped
        }
    }

    private void serve(Socket s) {
        PacketReader reader = new PacketReader();
        try {
            while (true) {
                ByteBuffer packet = reader.decode(s.getInputStream());
                answer(s, commandOf(packet), gson.fromJson(bodyOf(packet), JsonObject.class));
            }
        } catch (Exception e) {
            // the app went away or the connection was dropped
        } finally {
            clients.remove(s);
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    private synchronized void answer(Socket s, int command, JsonObject body) {
        String chatlinkid = text(body.get("chatlinkid"));
        Group g = group(chatlinkid);
        Member me = g == null ? null : member(g, seed.me.uid);
        if (me == null) {
            WxFriendErrorNtf ntf = new WxFriendErrorNtf();
            ntf.chatlinkid = chatlinkid;
            ntf.code = WxFriendErrorNtf.Code.NOT_IN_GROUP_OR_EMPTY.code;
            ntf.msg = "你不在该群聊中，或群聊已解散";
            write(s, new ChatRequest(FRIEND_ERROR_NTF, ntf));
            return;
        }
        switch (command) {
            case CHAT_INFO_REQ:
                WxChatItemInfoResp info = new WxChatItemInfoResp();
                info.chatlinkid = chatlinkid;
                info.data = new WxChatItemInfoResp.DataBean();
                info.data.bizid = g.bizid;
                info.data.bizrole = me.role;
                info.data.atflag = g.atflag;
                write(s, new ChatRequest(CHAT_INFO_RESP, info));
                break;
            case GROUP_MSG_REQ:
                String startmid = text(body.get("startmid"));
                long before = startmid == null ? Long.MAX_VALUE : Long.parseLong(startmid);
                List<WxGroupMsgResp.DataBean> older = new ArrayList<>();
                for (WxGroupMsgResp.DataBean m : g.history) {
                    if (m.mid < before) {
                        older.add(m);
                    }
                }
                // member roles: 1 owner, 2 member, 3 manager
                WxGroupMgrMsgResp mgr = new WxGroupMgrMsgResp();
                mgr.chatlinkid = chatlinkid;
                mgr.managerids = new ArrayList<>();
                for (Member m : g.members) {
                    if (m.role == 1) {
                        mgr.ownerid = String.valueOf(m.uid);
                    } else if (m.role == 3) {
                        mgr.managerids.add(String.valueOf(m.uid));
                    }
                }
                write(s, new ChatRequest(GROUP_MGR_NTF, mgr));
                WxGroupMsgResp page = new WxGroupMsgResp();
                page.chatlinkid = chatlinkid;
                page.data = new ArrayList<>(older.subList(Math.max(0, older.size() - PAGE), older.size()));
                write(s, new ChatRequest(GROUP_MSG_RESP, page));
                break;
            case TOP_MSG_GET_REQ:
                WxTopMsgGetResp top = new WxTopMsgGetResp();
                top.chatlinkid = chatlinkid;
                top.data = g.top;
                write(s, new ChatRequest(TOP_MSG_GET_RESP, top));
                break;
            case GROUP_CHAT:
                WxGroupMsgNtf msg = new WxGroupMsgNtf();
                msg.chatlinkid = chatlinkid;
                msg.mid = nextMid++;
                // the backend hands uploaded pictures, videos and files in with their kind and content
                msg.ct = body.has("ct") ? body.get("ct").getAsInt() : InnerMsgType.TEXT.code;
                msg.fc = gson.fromJson(body.get("fc"), InnerMsgFile.class);
                msg.ic = gson.fromJson(body.get("ic"), InnerMsgImage.class);
                msg.vc = gson.fromJson(body.get("vc"), InnerMsgVideo.class);
                msg.c = text(body.get("c"));
                msg.f = me.uid;
                msg.nick = me.nick;
                msg.avatar = me.avatar;
                msg.t = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
                msg.replyMsg = reply(g, text(body.get("replymid")));
                g.history.add(msg);
                for (Socket c : clients) {
                    write(c, new ChatRequest(GROUP_MSG_NTF, msg));
                }
                break;
        }
    }

    private ReplyMessage reply(Group g, String mid) {
        for (WxGroupMsgResp.DataBean m : g.history) {
            if (String.valueOf(m.mid).equals(mid)) {
                ReplyMessage r = new ReplyMessage();
                r.mid = mid;
                r.ct = m.ct;
                r.c = m.c;
                r.f = (int) m.f;
                r.nick = m.nick;
                r.fc = m.fc;
                r.ic = m.ic;
                r.vc = m.vc;
                r.ac = m.ac;
                r.cardc = m.cardc;
                return r;
            }
        }
        return null;
    }

    private void pushOper(String chatlinkid, WxGroupOperNtf.Oper oper) {
        WxGroupOperNtf ntf = new WxGroupOperNtf();
        ntf.chatlinkid = chatlinkid;
        ntf.oper = oper.code;
        for (Socket c : clients) {
            write(c, new ChatRequest(GROUP_OPER_NTF, ntf));
        }
    }

    private Group group(String chatlinkid) {
        for (Group g : seed.groups) {
            if (g.chatlinkid.equals(chatlinkid)) {
                return g;
            }
        }
        return null;
    }

    private static Member member(Group g, long uid) {
        for (Member m : g.members) {
            if (m.uid == uid) {
                return m;
            }
        }
        return null;
    }

    private static String text(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static void write(Socket s, ChatRequest packet) {
        try {
            OutputStream out = s.getOutputStream();
            out.write(packet.toBytes());
            out.flush();
        } catch (IOException e) {
            // that connection is gone; its reader cleans it up
        }
    }
}
