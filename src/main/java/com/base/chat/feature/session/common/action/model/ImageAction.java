/*
 * Opens an album picker that allows images, GIFs and videos, and uploads what the user selects.
 * From a fragment the user may pick up to 9 items, each sent to that chat; from an activity only 1
 * item may be picked, and it is group-sent only when the host is GroupSendSessionActivity. Each
 * path is sorted by MediaTypeChecker: images and GIFs go as images, and anything else goes as
 * video.
 */
package com.base.chat.feature.session.common.action.model;

import android.content.Intent;
import android.text.TextUtils;

import com.base.chat.feature.home.groupsend.session.GroupSendSessionActivity;
import com.base.chat.feature.session.common.action.model.base.BaseUploadAction;
import com.oblaria.httpclient.model.request.GroupSendReq;
import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.xtl.im2333.R;

import java.util.ArrayList;

import app.chat.net.AlbumBuilderFactory;
import app.chat.net.DebugLog;
import app.chat.net.ImageEngineConfig;
import app.chat.net.MediaTypeChecker;

public class ImageAction extends BaseUploadAction {

    public ImageAction() {
        super(R.drawable.ic_photo_album_session, R.string.photo_album);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2 matches the start(2) request code used when the album is opened in onClick.
        if (requestCode == 2) {
            if (data == null) return;

            // The selected photos come back under this EasyPhotos result key.
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            data.getBooleanExtra("keyOfEasyPhotosResultSelectedOriginal", false);
            DebugLog.error(String.valueOf(resultPhotos));
            // A cancelled pick or an empty selection sends nothing.
            if (resultPhotos == null || resultPhotos.size() == 0) return;

            // The fragment branch also needs a non-null chat link id; if it is null, nothing is
            // sent.
            if (fragment != null && fragment.getChatLinkId() != null) {
                String repMessageId = null;
                if (fragment.getReplyMsg() != null) {
                    repMessageId = fragment.getReplyMsg().getId();
                }
                // Each selected item is uploaded on its own in list order, and all of them share
                // the same reply id.
                for (Photo photo : resultPhotos) {
                    if (MediaTypeChecker.isImage(photo.path) || MediaTypeChecker.isGif(photo.path)) {
                        getUploadPresenter().sendImage(fragment.getChatLinkId(), photo.path, repMessageId);
                    } else {
                        getUploadPresenter().sendVideo(fragment.getChatLinkId(), photo.path, repMessageId);
                    }
                }
            } else if (activity != null && activity instanceof GroupSendSessionActivity) {
                if (!TextUtils.isEmpty(((GroupSendSessionActivity) activity).getChatLinkId())) {
                    String groupId = ((GroupSendSessionActivity) activity).getChatLinkId();
                    String uids = ((GroupSendSessionActivity) activity).getCheckedIds();
                    for (Photo photo : resultPhotos) {
                        if (MediaTypeChecker.isImage(photo.path) || MediaTypeChecker.isGif(photo.path)) {
                            // The content type follows the same image-or-GIF test as the
                            // single-chat branch: IMG for those, VIDEO otherwise.
                            getUploadPresenter().groupSend(groupId, uids, GroupSendReq.CONTENT_TYPE_IMG, null, photo.path);
                        } else {
                            getUploadPresenter().groupSend(groupId, uids, GroupSendReq.CONTENT_TYPE_VIDEO, null, photo.path);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick() {
        if (fragment != null) {
            AlbumBuilder builder = AlbumBuilderFactory.createAlbumForFragment(fragment, false, ImageEngineConfig.getEngine());
            // This FileProvider authority has to match the provider the app declares, so that
            // captured files can be shared by URI.
            builder.setFileProviderAuthority("com.xtl.im2333.fileprovider");
            builder.setPuzzleMenu(false);
            builder.setCleanMenu(false);
            // A fragment allows up to 9 items, while the activity branch below allows only 1.
            builder.setCount(9);
            builder.setVideo(true);
            builder.setGif(true);
            builder.start(2);
        } else if (activity != null) {
            AlbumBuilder builder = AlbumBuilderFactory.createAlbumForActivity(activity, false, ImageEngineConfig.getEngine());
            builder.setFileProviderAuthority("com.xtl.im2333.fileprovider");
            builder.setPuzzleMenu(false);
            builder.setCleanMenu(false);
            builder.setCount(1);
            builder.setVideo(true);
            builder.setGif(true);
            builder.start(2);
        }
    }
}
