/*
 * Card-sending panel action that holds the host activity, chat link id and session type as
 * transient fields, so serialization leaves them out; result handling does nothing by default.
 */
package com.base.chat.feature.session.common.action.model.base;

import android.app.Activity;
import android.content.Intent;

import com.base.chat.feature.session.common.model.SessionType;

public abstract class BaseCardAction extends BaseAction {
    public transient Activity activity;
    public transient String chatLinkId;
    public transient SessionType sessionType;

    public BaseCardAction(int iconResId, int titleId) {
        super(iconResId, titleId);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
