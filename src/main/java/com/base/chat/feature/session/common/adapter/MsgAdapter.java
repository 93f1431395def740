/*
 * Draws a chat's messages with two row layouts chosen by message type: tips get msg_item_tip,
 * which has no avatar view, and all other messages get msg_item. onBindViewHolder tells the two
 * apart by whether the avatar view exists. It then resets every view a recycled row may have
 * changed before filling it for the message's type. A long press goes to the session first, then
 * falls back to a one-item reply popup that posts a ReplyMsgEvent on the chat event bus.
 */
package com.base.chat.feature.session.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.chat.feature.session.common.adapter.model.TmdMsgType;
import com.base.chat.feature.session.common.adapter.msg.TmdMsg;
import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.oblaria.imclient.model.body.wx.WxGroupMgrMsgResp;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgAudio;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgCard;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgFile;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgImage;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgVideo;
import com.xtl.im2333.R;

import java.util.ArrayList;
import java.util.List;

import app.chat.net.AudioViewUtils;
import app.chat.net.ChatManager;
import app.chat.net.FileDownloadHelper;
import app.chat.net.MsgItemParams;
import app.chat.net.MsgTextRenderer;
import app.chat.net.ReplyMsgBinder;
import app.chat.net.ReplyMsgEvent;
import app.chat.net.UserProfile;

/**
 * Rows of a chat's messages: tips centred without avatar; others with avatar, the sender's name and
 * the content drawn by type, the user's own on the other side.
 */
public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.Holder> {
    private static final int TYPE_TIP = 0;
    private static final int TYPE_MSG = 1;

    private final MsgItemParams params;
    /**
     * setMessages copies the given list into this one, so later changes to the caller's list are
     * not shown.
     */
    private final List<TmdMsg> messages = new ArrayList<>();
    private final CardPresenter cardPresenter = new CardPresenter();
    /** The one-to-one peer, for names in quoted replies; null in a group. */
    public UserProfile sessionTable;
    /** The group's owner and managers, for badges in quoted replies. */
    public WxGroupMgrMsgResp mGroupMgrMsgResp;

    public MsgAdapter(MsgItemParams params) {
        this.params = params;
    }

    public CardPresenter getCardPresenter() {
        return cardPresenter;
    }

    public void setMessages(List<TmdMsg> list) {
        messages.clear();
        messages.addAll(list);
        notifyDataSetChanged();
    }

    public void addMessage(TmdMsg message) {
        messages.add(message);
        // Only the new last row is inserted; no other row is rebound.
        notifyItemInserted(messages.size() - 1);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only tip gets the tip layout; every other type, unknown included, gets the full row.
        return messages.get(position).getMsgType() == TmdMsgType.tip ? TYPE_TIP : TYPE_MSG;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_TIP ? R.layout.msg_item_tip : R.layout.msg_item;
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder h, int position) {
        TmdMsg msg = messages.get(position);
        // Tip rows: msg_item_tip has no msgAvatarIv, so findViewById left avatar null, and only
        // the content text is set.
        if (h.avatar == null) {
            h.content.setText(msg.getContent());
            return;
        }
        // RTL for the user's own messages mirrors the row, putting the avatar and bubble on the
        // other side.
        h.itemView.setLayoutDirection(msg.isSendMsg() ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        // The default avatar goes in first, so a recycled row does not keep the previous sender's
        // picture while the new one loads.
        h.avatar.setImageResource(R.drawable.msg_avatar_default);
        h.avatar.loadImage(msg.getAvatar());
        h.avatar.setOnClickListener(params.session.createAvatarClickListener(msg));
        h.name.setVisibility(msg.isShowName() ? View.VISIBLE : View.GONE);
        h.name.setText(msg.getName());
        // If the session handles the long press, the popup is skipped. Otherwise showReplyMenu
        // runs and returns true, so every long press is consumed.
        h.itemView.setOnLongClickListener(v -> params.session.onMessageLongClick(h.content, msg) || showReplyMenu(h.content, msg));
        // Hidden when nothing is quoted. When shown, the binder is set up again for this message
        // because holders are recycled, and the adapter goes to bind with the host activity.
        h.reply.setVisibility(msg.getReplyMsg() == null ? View.GONE : View.VISIBLE);
        if (msg.getReplyMsg() != null) {
            h.replyBinder.setup(h.reply, h.itemView.getContext(), msg);
            h.replyBinder.bind(params.host.getActivity(), this);
        }
        // Reset before the switch: each case turns on only what it needs. Earlier binds may have
        // left the image shown, the content hidden, or its width changed by setAudioWidth.
        h.image.setVisibility(View.GONE);
        h.content.setVisibility(View.VISIBLE);
        h.content.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        Object body = msg.getContentObj();
        // Cleared so that only file rows keep a click handler.
        h.itemView.setOnClickListener(null);
        switch (msg.getMsgType()) {
            case text:
                MsgTextRenderer.render(h.content, msg.getContent(), 0);
                break;
            case image:
                // A body of another class gives a null url, which goes to loadImage after the
                // placeholder is set.
                showImage(h, body instanceof InnerMsgImage ? ((InnerMsgImage) body).url : null);
                h.content.setVisibility(View.GONE);
                break;
            case video:
                showImage(h, body instanceof InnerMsgVideo ? ((InnerMsgVideo) body).coverurl : null);
                h.content.setText("▶ 视频");
                break;
            case audio:
                // Falls back to 0 seconds when the body is not audio. The width follows the
                // seconds; e.g. 5 shows "语音 5″".
                int seconds = body instanceof InnerMsgAudio ? ((InnerMsgAudio) body).seconds : 0;
                h.content.setText("语音 " + seconds + "″");
                AudioViewUtils.setAudioWidth(h.content, seconds);
                break;
            case file:
                h.content.setText("文件：" + (body instanceof InnerMsgFile ? ((InnerMsgFile) body).filename : ""));
                if (body instanceof InnerMsgFile) {
                    // The listener is set only when the body is an InnerMsgFile, so the cast in
                    // the lambda always holds.
                    h.itemView.setOnClickListener(v -> FileDownloadHelper.INSTANCE.onFileClick(params.host.getActivity(), (InnerMsgFile) body));
                }
                break;
            case card:
                h.content.setText("名片：" + (body instanceof InnerMsgCard ? ((InnerMsgCard) body).bizname : ""));
                break;
            // blog, template, redPaper, call, joinGroupApply and unknown show their raw content
            // text; tip never gets here because tips have no avatar.
            default:
                h.content.setText(msg.getContent());
        }
    }

    /** The long-press menu when the session takes none: "回复" makes the message the reply target. */
    private static boolean showReplyMenu(View anchor, TmdMsg msg) {
        // Inflated without a parent, so the root of the menu layout must be a TextView.
        TextView reply = (TextView) LayoutInflater.from(anchor.getContext()).inflate(R.layout.msg_reply_menu, null);
        // Focusable, so the popup takes input focus from the window beneath it.
        PopupWindow popup = new PopupWindow(reply, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        reply.setOnClickListener(v -> {
            // Closes the popup before posting the event.
            popup.dismiss();
            ChatManager.getInstance().getEventBus().post(new ReplyMsgEvent(msg));
        });
        popup.showAsDropDown(anchor);
        return true;
    }

    private static void showImage(Holder h, String url) {
        // Shows the placeholder, then starts loading url over it.
        h.image.setVisibility(View.VISIBLE);
        h.image.setImageResource(R.drawable.msg_image_placeholder);
        h.image.loadImage(url);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TmdImageView avatar;
        final TmdImageView image;
        final TextView name;
        final TextView content;
        final ViewGroup reply;
        /**
         * One binder per holder, reused for every message bound to that holder.
         */
        final ReplyMsgBinder replyBinder = new ReplyMsgBinder();

        Holder(View v) {
            super(v);
            avatar = v.findViewById(R.id.msgAvatarIv);
            image = v.findViewById(R.id.msgImageIv);
            name = v.findViewById(R.id.msgNameTv);
            content = v.findViewById(R.id.msgContentTv);
            reply = v.findViewById(R.id.msgReplyRoot);
        }
    }
}
