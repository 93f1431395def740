package com.base.chat.feature.session.common.adapter;

import android.content.Context;

import com.base.chat.feature.user.detail.UserDetailActivity;

import app.chat.net.ToastUtil;

/** Opens what a shared card shows: a user's details; a group card has no screen here yet. */
public class CardPresenter {

    public void openUserCard(Context context, String bizId) {
        UserDetailActivity.start(context, bizId);
    }

    public void openGroupCard(Context context, String bizId, String shareFromUid) {
        ToastUtil.show("群名片：" + bizId);
    }
}
