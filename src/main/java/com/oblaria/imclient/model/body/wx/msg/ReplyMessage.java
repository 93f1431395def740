package com.oblaria.imclient.model.body.wx.msg;

/**
 * The message a chat message replies to.
 */
public class ReplyMessage {
    public String mid;
    public int ct;
    public String c;
    public int f;
    public String nick;
    public InnerMsgFile fc;
    public InnerMsgImage ic;
    public InnerMsgVideo vc;
    public InnerMsgAudio ac;
    public InnerMsgCard cardc;

    public InnerMsgType getType() {
        return InnerMsgType.valueOf(ct);
    }

    /**
     * @return the media body of the type, or null for text and types without one
     */
    public Object getBody() {
        InnerMsgType type = getType();
        if (type == null) {
            return null;
        }
        switch (type) {
            case IMAGE:
                return ic;
            case VIDEO:
                return vc;
            case FILE:
                return fc;
            case AUDIO:
                return ac;
            case CARD:
                return cardc;
            default:
                return null;
        }
    }

    public int getSenderId() {
        return f;
    }

    public String getSenderName() {
        return nick;
    }

    public String getContent() {
        return c;
    }
}
