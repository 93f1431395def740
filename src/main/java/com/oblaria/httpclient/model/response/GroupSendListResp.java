package com.oblaria.httpclient.model.response;
import java.util.List;
/** One page of group-send records. */
public class GroupSendListResp {
    public List<GroupSendMsg> list;
    public boolean firstPage;
    public boolean lastPage;

    public static class GroupSendMsg {
        public String id;
        /** Receiver ids joined with ",". */
        public String uids;
        /** Receiver names joined with "、". */
        public String nicks;
        public String senderid;
        /** One of GroupSendReq.CONTENT_TYPE_*. */
        public String contenttype;
        /** Text, or the JSON of the media message. */
        public String content;
        public String createtime;
    }
}
