/*
 * Red packet panel action with a transient host activity and chat link id; its click handler does
 * nothing unless a subclass overrides it.
 */
package com.base.chat.feature.session.common.action.model.base;

import android.app.Activity;

/**
 * 红包功能 Action。
 *
 */
public abstract class BaseRedPaperAction extends BaseAction {

    public transient Activity activity;
    public transient String chatLinkId;

    public BaseRedPaperAction(int iconResId, int titleId) {
        super(iconResId, titleId);
    }

    @Override
    public void onClick() {

    }
}
