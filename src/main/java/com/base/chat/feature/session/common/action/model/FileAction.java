/*
 * Lets the user pick a file and uploads it, either to the current chat through the host fragment
 * or as a group send from GroupSendSessionActivity. onClick opens the picker and disables actions
 * through ActionStateManager. onActivityResult turns them back on for the picker's request code,
 * then sends the returned path.
 */
package com.base.chat.feature.session.common.action.model;

import android.content.Intent;
import android.text.TextUtils;

import com.base.chat.feature.home.groupsend.session.GroupSendSessionActivity;
import com.base.chat.feature.session.common.action.model.base.BaseUploadAction;
import com.oblaria.httpclient.model.request.GroupSendReq;
import com.xtl.im2333.R;

import app.chat.net.ActionStateManager;
import app.chat.net.FilePickerHelper;

public class FileAction extends BaseUploadAction {
    public FileAction() {
        super(R.drawable.ic_file_session, R.string.file);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FilePickerHelper.REQUEST_CODE) {
            // Actions are re-enabled before the path is checked, so a pick that returns no path
            // still unlocks them.
            ActionStateManager.getInstance().setEnabled(true);
            String filePath = FilePickerHelper.getResultPath(requestCode, resultCode, data);
            if (filePath != null) {
                if (fragment != null) {
                    // If a message is being replied to, its id goes with the file; otherwise null
                    // is passed.
                    String repMessageId = fragment.getReplyMsg() != null ? fragment.getReplyMsg().getId() : null;
                    getUploadPresenter().sendFile(fragment.getChatLinkId(), filePath, repMessageId);
                } else if (activity != null && activity instanceof GroupSendSessionActivity) {
                    // An empty chat link id means nothing is sent.
                    if (!TextUtils.isEmpty(((GroupSendSessionActivity) activity).getChatLinkId())) {
                        String groupId = ((GroupSendSessionActivity) activity).getChatLinkId();
                        String uids = ((GroupSendSessionActivity) activity).getCheckedIds();
                        getUploadPresenter().groupSend(groupId, uids, GroupSendReq.CONTENT_TYPE_FILE, null, filePath);
                    }
                }
            }
        }
    }

    @Override
    public void onClick() {
        if (fragment != null) {
            FilePickerHelper.pickFromFragment(fragment);
        } else if (activity != null) {
            FilePickerHelper.pickFromActivity(activity);
        }
        // Actions stay disabled until the picker's result reaches onActivityResult.
        ActionStateManager.getInstance().setEnabled(false);
    }
}
