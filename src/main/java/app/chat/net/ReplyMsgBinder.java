/*
 * Fills the quoted-message area of a chat row with a preview of the message being replied to.
 * setup stores the container, context and outer message, and looks up the six per-type root views.
 * bind then hides all of them and, by the reply's type, shows the matching root, fills its
 * children, labels the sender and sets a click action. Fields such as imgUrl, videoUrl, file,
 * audio, audioIv and iconRes keep the last bound values, and the click listeners and playListener
 * read them later. setup must therefore run before bind.
 */
package app.chat.net;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.chat.feature.session.common.action.reply.ViewMsgTextReplyActivity;
import com.base.chat.feature.session.common.adapter.MsgAdapter;
import com.base.chat.feature.session.common.adapter.msg.TmdMsg;
import com.base.chat.util.FileUtil;
import com.oblaria.androidutils.feature.player.VideoPlayerActivity;
import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgAudio;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgCard;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgFile;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgImage;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgVideo;
import com.xtl.im2333.R;

import java.util.Locale;
import java.util.Objects;

import kotlin.Pair;

public class ReplyMsgBinder {

    /**
     * A root is null when the container lacks its id. showView and hideView skip nulls, but the
     * bind methods call findViewById on their root directly.
     */
    public View imgRoot, textRoot, videoRoot, fileRoot, audioRoot, cardRoot;
    public Context context;
    public ViewGroup container;
    public TmdMsg currentMessage;
    public TmdImageView audioIv;
    public TextView audioTv;
    /**
     * Set by bindAudio to the sent or received voice drawable, and read by playListener to animate
     * audioIv.
     */
    public int iconRes;
    public FrameLayout audioContainer;
    /**
     * The click listener reads this field at click time, not at bind time.
     */
    public String imgUrl;
    public String videoUrl;
    public InnerMsgFile file;
    public InnerMsgAudio audio;
    /**
     * bindAudio uses this one listener both to register and to play, so start and stop callbacks
     * toggle the animation on whichever icon bindAudio last chose.
     */
    public final AudioPlayManager.PlayListener playListener = new AudioPlayManager.PlayListener() {
        @Override
        public void onPlayStart() {
            audioIv.setVoiceAnimating(iconRes, true);
        }

        @Override
        public void onPlayStop() {
            audioIv.setVoiceAnimating(iconRes, false);
        }
    };

    public void setup(ViewGroup container, Context context, TmdMsg message) {

        this.container = container;
        this.context = context;
        currentMessage = message;
        bindViews();
    }

    public final void bindViews() {
        imgRoot = container.findViewById(R.id.replyImgRoot);
        textRoot = container.findViewById(R.id.replyTextRoot);
        videoRoot = container.findViewById(R.id.replyVideoRoot);
        fileRoot = container.findViewById(R.id.replyFileRoot);
        audioRoot = container.findViewById(R.id.replyAudioRoot);
        cardRoot = container.findViewById(R.id.replyCardRoot);
    }

    /**
     * Hiding every root first keeps a reused row from showing a previous reply's layout. A type
     * with no case leaves all roots hidden. Any exception, including a failed body cast, is
     * printed and stops binding.
     */
    public void bind(Activity activity, MsgAdapter adapter) {

        try {
            hideAllRoots();

            switch (currentMessage.getReplyMsg().getType()) {
                case IMAGE:
                    bindImage(adapter);
                    break;
                case VIDEO:
                    bindVideo(adapter);
                    break;
                case TEXT:
                    bindText(adapter);
                    break;
                case FILE:
                    bindFile(activity, adapter);
                    break;
                case AUDIO:
                    bindAudio(adapter);
                    break;
                case CARD:
                    bindCard(adapter);
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public final void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public final void hideAllRoots() {
        hideView(imgRoot);
        hideView(textRoot);
        hideView(videoRoot);
        hideView(fileRoot);
        hideView(audioRoot);
        hideView(cardRoot);
    }

    public final void bindImage(MsgAdapter adapter) {

        try {
            // A body of another class throws ClassCastException here, which this method's own
            // catch prints. A null body returns with the root still hidden.
            InnerMsgImage image = (InnerMsgImage) currentMessage.getReplyMsg().getBody();
            if (image == null) {
                return;
            }

            showView(imgRoot);
            bindSender(imgRoot, adapter);
            TmdImageView imageView = imgRoot.findViewById(R.id.replyItemImgIv);
            this.imgUrl = image.url;
            // The preview shows the cover image, while a click opens the full image from imgUrl.
            imageView.loadImage(image.coverurl);

            imgRoot.setOnClickListener(new ClickCallback() {
                @Override
                public void onViewClick(View v) {
                    if (imgUrl != null) {
                        ImagePreviewer.getInstance().showImage(v, imgUrl);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindVideo(MsgAdapter adapter) {

        // Unlike bindImage, this method has no catch of its own, so bind handles a failed cast.
        InnerMsgVideo video = (InnerMsgVideo) currentMessage.getReplyMsg().getBody();

        if (video == null) {
            return;
        }

        showView(videoRoot);
        bindSender(videoRoot, adapter);
        TmdImageView imageView = videoRoot.findViewById(R.id.replyItemVideoIv);
        videoUrl = video.url;
        imageView.loadImage(video.coverurl);

        videoRoot.setOnClickListener(new ClickCallback() {
            @Override
            public void onViewClick(View v) {
                if (videoUrl != null) {
                    // The stored url is turned into a full url before the player opens it.
                    VideoPlayerActivity.start(v.getContext(), FileUrlUtils.getFullUrl(videoUrl));
                }
            }
        });
    }

    public final void bindText(MsgAdapter adapter) {

        showView(textRoot);
        bindSender(textRoot, adapter);
        // When the content view is missing, the text root is still shown but gets no content and
        // no click action.
        TextView tv = textRoot.findViewById(R.id.replyItemContentTv);
        if (tv != null) {

            MsgTextRenderer.render(tv, currentMessage.getReplyContent(), 0);

            textRoot.setOnClickListener(new ClickCallback() {
                @Override
                public void onViewClick(View v) {

                    ViewMsgTextReplyActivity.start(context, v, currentMessage.getReplyContent());
                }
            });
        }
    }

    public final void bindFile(Activity activity, MsgAdapter adapter) {

        // The body is stored in a field because the click listener reads it later.
        file = (InnerMsgFile) currentMessage.getReplyMsg().getBody();

        TextView fileName = fileRoot.findViewById(R.id.replyFileNameTv);
        TextView fileSize = fileRoot.findViewById(R.id.replyFileSizeTv);
        ImageView replyFileIcon = fileRoot.findViewById(R.id.replyFileIcon);
        TextView replyIsDownloadedTv = fileRoot.findViewById(R.id.replyIsDownloadedTv);

        // With no body, the child views are reset to empty text and the generic icon, but fileRoot
        // stays hidden from hideAllRoots.
        if (file == null) {
            fileName.setText("");
            fileSize.setText("");
            replyFileIcon.setImageResource(R.drawable.tmd_file_icon_other);
            return;
        }

        showView(fileRoot);
        bindSender(fileRoot, adapter);
        fileName.setText(NickFormatter.format(file.filename));
        fileSize.setText(FileUtil.formatFileSize(file.size));
        replyFileIcon.setImageResource(FileDownloadHelper.INSTANCE.getFileIconRes(file.fileicontype));

        Pair<Boolean, Long> pair =
                FileDownloadHelper.INSTANCE.findCompletedDownload(AppContextProvider.getApp(), file.url);

        // The downloaded label shows only when the pair's first value is true and its second is
        // non-null. For example, (true, 42) shows it, while (true, null) or (false, anything)
        // hides it.
        if (pair.getFirst().booleanValue()) {
            if (pair.getSecond() != null) {
                replyIsDownloadedTv.setVisibility(View.VISIBLE);
            } else {
                replyIsDownloadedTv.setVisibility(View.GONE);
            }
        } else {
            replyIsDownloadedTv.setVisibility(View.GONE);
        }
        fileRoot.setOnClickListener(new ClickCallback() {
            @Override
            public void onViewClick(View v) {
                if (file == null) {
                    return;
                }

                // A click that arrives after the activity is finishing or destroyed is ignored, so
                // no file action starts on a closed screen.
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                FileDownloadHelper.INSTANCE.onFileClick(activity, file);
            }
        });
    }

    public final void bindAudio(final MsgAdapter adapter) {

        audio = (InnerMsgAudio) currentMessage.getReplyMsg().getBody();
        if (audio == null) {
            return;
        }

        showView(audioRoot);
        bindSender(audioRoot, adapter);

        audioContainer = audioRoot.findViewById(R.id.replyAudioContainer);

        LinearLayout audioLeft = audioRoot.findViewById(R.id.replyAudioLeftLL);
        TmdImageView audioLeftIcon = audioRoot.findViewById(R.id.replyAudioLeftIv);
        TextView audioLeftText = audioRoot.findViewById(R.id.replyAudioLeftTv);

        LinearLayout audioRight = audioRoot.findViewById(R.id.replyAudioRightLL);
        TmdImageView audioRightIcon = audioRoot.findViewById(R.id.replyAudioRightIv);
        TextView audioRightText = audioRoot.findViewById(R.id.replyAudioRightTv);

        // Sent replies use the right-hand layout and the own-voice drawable, and received ones use
        // the left-hand layout. The chosen icon and text go into audioIv and audioTv for later
        // callbacks.
        if (currentMessage.isSendMsg()) {
            audioLeft.setVisibility(View.GONE);
            audioRight.setVisibility(View.VISIBLE);
            audioIv = audioRightIcon;
            audioTv = audioRightText;
            this.iconRes = R.drawable.audio_ownvoice;
        } else {
            audioRight.setVisibility(View.GONE);
            audioLeft.setVisibility(View.VISIBLE);
            audioIv = audioLeftIcon;
            audioTv = audioLeftText;
            this.iconRes = R.drawable.audio_voice;
        }

        // Seconds are shown with two apostrophes, so 12 becomes 12''. The container width is then
        // set from the same seconds.
        audioTv.setText(String.format(Locale.getDefault(), "%d''", audio.seconds));
        AudioViewUtils.setAudioWidth(audioContainer, audio.seconds);

        // The listener is keyed by the outer message's id, from getMessage, not by the replied
        // message's id; the play call below passes the same id.
        AudioPlayManager.getInstance().bindListener(playListener, getMessage().getId());

        audioRoot.setOnClickListener(new ClickCallback() {
            @Override
            public void onViewClick(View v) {
                if (audio == null) {
                    return;
                }
                String path = FileUrlUtils.getFullUrl(audio.url);
                if (path == null) {
                    return;
                }

                AudioPlayManager.getInstance().play(playListener, path, getMessage().getId());
            }
        });
    }

    public final void bindCard(MsgAdapter adapter) {
        InnerMsgCard cardMsg = (InnerMsgCard) currentMessage.getReplyMsg().getBody();

        if (cardMsg == null) {
            return;
        }

        showView(cardRoot);
        bindSender(cardRoot, adapter);
        TmdImageView cardAvatar = cardRoot.findViewById(R.id.replyCardAvatar);
        TextView usrName = cardRoot.findViewById(R.id.replyCardUsrNameTxv);
        ImageView typeIcon = cardRoot.findViewById(R.id.replyCardTypeIv);
        TextView typeTxv = cardRoot.findViewById(R.id.replyCardTypeTxv);

        // The avatar loads before the type branch. A card type other than 1 or 2 leaves the type
        // text and icon untouched.
        cardAvatar.loadImage(cardMsg.bizavatar);

        // card type 1: user card, 2: group card
        if (cardMsg.cardtype == 1) {
            typeTxv.setText("个人名片");
            typeIcon.setImageResource(R.drawable.ic_user_card_type_session);
        } else if (cardMsg.cardtype == 2) {
            typeTxv.setText("群名片");
            typeIcon.setImageResource(R.drawable.ic_group_card_type_session);
        }

        usrName.setText(NickFormatter.format(cardMsg.bizname));

        cardRoot.setOnClickListener(new ClickCallback() {
            @Override
            public void onViewClick(View v) {
                if (cardMsg == null) {
                    return;
                }

                String bizId = cardMsg.bizid;
                int cardType = cardMsg.cardtype;

                // Type 1 opens a user card by bizid. Type 2 opens a group card and also passes the
                // sharer's uid as text. Other types do nothing.
                if (cardType == 1) {
                    adapter.getCardPresenter().openUserCard(v.getContext(), bizId);
                } else if (cardType == 2) {
                    adapter.getCardPresenter().openGroupCard(v.getContext(), bizId, String.valueOf(cardMsg.shareFromUid));
                }
            }
        });
    }

    /**
     * In one-to-one chats the name comes from the adapter's sessionTable, and nothing is set when
     * that is null. In group chats the name is the reply's sender name, with an owner or manager
     * badge when the adapter's group data lists the sender.
     */
    public final void bindSender(View view, MsgAdapter adapter) {
        TextView nickTv = view.findViewById(R.id.replyItemNickTv);

        if (currentMessage.isP2PMsg()) {

            int senderId = currentMessage.getReplyMsg().getSenderId();

            if (adapter.sessionTable != null) {

                // A sender equal to getTotal shows the current user's nickname. Any other sender
                // shows url when it is non-empty, otherwise tag.
                if (senderId == adapter.sessionTable.getTotal()) {

                    nickTv.setText(UserInfo.nickname());
                } else {
                    String url = adapter.sessionTable.getUrl();
                    String tag = adapter.sessionTable.getTag();
                    nickTv.setText(TextUtils.isEmpty(url) ? tag : url);
                }
            }
        } else {
            try {
                if (adapter.mGroupMgrMsgResp != null) {

                    // The numeric sender id is turned into text for comparison with the owner and
                    // manager ids.
                    String senderId = "" + currentMessage.getReplyMsg().getSenderId();

                    boolean isOwner = Objects.equals(adapter.mGroupMgrMsgResp.getOwnerId(), senderId);
                    boolean isMgr = adapter.mGroupMgrMsgResp.getManagerIds().contains(senderId);

                    Drawable tagDrawable = null;

                    if (isOwner) {
                        tagDrawable = ResUtils.getDrawable(R.drawable.tmd_ic_group_owner);
                    } else if (isMgr) {
                        tagDrawable = ResUtils.getDrawable(R.drawable.tmd_ic_group_mgr);
                    }

                    // setCompoundDrawables draws nothing without bounds, so the bounds are set to
                    // the drawable's minimum size. A null drawable clears any badge left from an
                    // earlier bind.
                    if (tagDrawable != null) {
                        tagDrawable.setBounds(0, 0,
                                tagDrawable.getMinimumWidth(),
                                tagDrawable.getMinimumHeight());
                    }
                    nickTv.setCompoundDrawables(tagDrawable, null, null, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The name is set even when the badge lookup throws, since the catch sits above this
            // line.
            nickTv.setText(currentMessage.getReplyMsg().getSenderName());
        }
    }

    public TmdMsg getMessage() {
        return currentMessage;
    }
}
