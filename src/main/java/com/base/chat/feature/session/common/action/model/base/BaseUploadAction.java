/*
 * Upload panel action that serves as the ActivityHost for an UploadPresenter. It takes the
 * activity from the fragment when one is set, and otherwise from the plain activity field. The
 * permission helper and the presenter are created lazily on first use. release clears both and
 * detaches the presenter.
 */
package com.base.chat.feature.session.common.action.model.base;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.chat.net.ActivityHost;
import app.chat.net.BaseChatFragment;
import app.chat.net.PermissionHelper;
import app.chat.net.UploadPresenter;

/**
 * 发送的消息面板：图片、视频、语音等 Action
 *
 */
public abstract class BaseUploadAction extends BaseAction implements ActivityHost {

    public transient Activity activity;

    public transient BaseChatFragment fragment;

    private PermissionHelper permissionHelper;

    public transient UploadPresenter uploadPresenter;

    public BaseUploadAction(int iconResId, int titleId) {
        super(iconResId, titleId);
    }

    @Nullable
    @Override
    public Activity getActivity() {
        if (null != fragment) {
            return fragment.getActivity();
        } else {
            return activity;
        }
    }

    /**
     * The helper is built from whatever fragment is set at the first call and then cached, so a
     * fragment assigned later is not picked up until release clears the cache.
     */
    public PermissionHelper getPermissionHelper() {
        if (null == permissionHelper) {
            permissionHelper = new PermissionHelper(fragment);
        }
        return permissionHelper;
    }

    public UploadPresenter getUploadPresenter() {
        if (null == uploadPresenter) {
            uploadPresenter = new UploadPresenter(this);
        }
        return uploadPresenter;
    }

    /**
     * Results are forwarded only if the helper has already been created; otherwise they are
     * dropped.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * After this call, the getters build fresh helper and presenter instances.
     */
    public void release() {
        fragment = null;
        activity = null;
        if (null != uploadPresenter) {
            uploadPresenter.detach();
            uploadPresenter = null;
        }
        permissionHelper = null;
    }

}
