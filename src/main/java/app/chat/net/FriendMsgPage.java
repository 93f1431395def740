/*
 * Pairs a friend-message response with the TmdMsg list built for it. The constructor sets both,
 * and both are annotated non-null, but the fields stay public and can be reassigned.
 */
package app.chat.net;

import androidx.annotation.NonNull;

import com.base.chat.feature.session.common.adapter.msg.TmdMsg;
import com.oblaria.imclient.model.body.wx.WxFriendMsgResp;

import java.util.List;

/**
 * 好友消息响应及消息列表
 */
public class FriendMsgPage {

    @NonNull
    public WxFriendMsgResp friendMsgResp;

    /**
     * 消息列表
     */
    @NonNull
    public List<TmdMsg> messages;


    /**
     * 构建消息结构体
     */
    public FriendMsgPage(@NonNull WxFriendMsgResp resp, @NonNull List<TmdMsg> messageList) {
        this.friendMsgResp = resp;
        this.messages = messageList;
    }

}
