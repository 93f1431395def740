/*
 * Panel action that holds the P2P session activity through a weak reference, set by
 * setP2PActivity. It reads the call target uid from that activity and shows toasts only while the
 * activity is still alive.
 */
package com.base.chat.feature.session.common.action.model.base;

import com.base.chat.feature.session.p2p.P2PSessionActivity;

import java.lang.ref.WeakReference;

import app.chat.net.ToastUtil;

/**
 * 呼叫事件
 * 带P2P会话上下文的扩展
 *
 */

public abstract class BaseCallAction extends BaseAction {
    public transient WeakReference<P2PSessionActivity> activityRef;

    public BaseCallAction(int iconResId, int titleId) {
        super(iconResId, titleId);
    }

    /**
     * Returns 0 when the reference was never set, the activity has been collected, or its uid is
     * not a decimal integer; for example, a uid of "abc" gives 0.
     */
    public int getToUid() {
        try {
            return Integer.parseInt(activityRef.get().getUid());
        } catch (Exception e) {
            return 0;
        }
    }

    public void setP2PActivity(P2PSessionActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public void showToast(String tx) {
        if (activityRef != null && activityRef.get() != null) {
            ToastUtil.show(tx);
        }
    }
}
