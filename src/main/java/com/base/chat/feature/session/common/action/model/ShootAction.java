/*
 * Opens the camera through EasyPhotos and sends the single captured photo as an image, either to
 * the current chat through the host fragment or as a group send from GroupSendSessionActivity.
 * onClick starts the capture and disables actions through ActionStateManager. onActivityResult
 * turns them back on for request code 1 before it handles the returned photo.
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

import app.chat.net.ActionStateManager;
import app.chat.net.AlbumBuilderFactory;
import app.chat.net.DebugLog;

public class ShootAction extends BaseUploadAction {

    public ShootAction() {
        super(R.drawable.ic_shoot_session, R.string.shoot);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1 matches the start(1) request code used to launch the camera in onClick.
        if (requestCode == 1) {

            // Actions are re-enabled before the null check, so a cancelled capture with no data
            // still unlocks them.
            ActionStateManager.getInstance().setEnabled(true);

            if (data == null) return;

            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            data.getBooleanExtra("keyOfEasyPhotosResultSelectedOriginal", false);
            DebugLog.error(String.valueOf(resultPhotos));
            if (resultPhotos == null || resultPhotos.size() == 0) return;
            // Only the first returned photo is used.
            Photo resultPhoto = resultPhotos.get(0);

            if (fragment != null && fragment.getChatLinkId() != null) {
                String repMessageId = null;
                if (fragment.getReplyMsg() != null) {
                    repMessageId = fragment.getReplyMsg().getId();
                }
                // The capture is always sent as an image, with the reply id if a message is being
                // replied to.
                getUploadPresenter().sendImage(fragment.getChatLinkId(), resultPhoto.path, repMessageId);
            } else if (activity != null && activity instanceof GroupSendSessionActivity) {
                if (!TextUtils.isEmpty(((GroupSendSessionActivity) activity).getChatLinkId())) {
                    String groupId = ((GroupSendSessionActivity) activity).getChatLinkId();
                    String uids = ((GroupSendSessionActivity) activity).getCheckedIds();
                    // The group send needs a non-empty chat link id and is sent to the checked ids
                    // with the IMG content type.
                    getUploadPresenter().groupSend(groupId, uids, GroupSendReq.CONTENT_TYPE_IMG, null, resultPhoto.path);
                }
            }
        }
    }

    @Override
    public void onClick() {
        if (fragment != null) {
            AlbumBuilder builder = AlbumBuilderFactory.createCameraForFragment(fragment);
            // The authority has to match the app's declared FileProvider, so that the camera can
            // write to a shareable URI.
            builder.setFileProviderAuthority("com.xtl.im2333.fileprovider");
            builder.start(1);
        } else if (activity != null) {
            AlbumBuilder builder = AlbumBuilderFactory.createCameraForActivity(activity);
            builder.setFileProviderAuthority("com.xtl.im2333.fileprovider");
            builder.start(1);
        }
        // Actions stay disabled until the camera result comes back through onActivityResult.
        ActionStateManager.getInstance().setEnabled(false);
    }
}
