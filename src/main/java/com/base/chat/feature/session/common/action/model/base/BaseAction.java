/*
 * Abstract base for message panel actions: each carries an icon and a title resource id, and
 * subclasses define what a click does.
 */
package com.base.chat.feature.session.common.action.model.base;

import java.io.Serializable;

/**
 * 发送的消息面板：图片、视频、语音等 Action
 *
 */
public abstract class BaseAction implements Serializable {

    public int iconResId;
    public int titleId;

    public BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    abstract public void onClick();

}
