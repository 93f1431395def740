/*
 * Holds the inputs for a message item: host, session, anchor view, actions and tag. All fields are
 * final. A null actions argument becomes a new empty ArrayList, so actions is never null. A
 * non-null list is stored as given, so later changes by the caller show through.
 */
package app.chat.net;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.chat.feature.session.common.action.model.base.BaseAction;

import java.util.ArrayList;
import java.util.List;

public class MsgItemParams {
    @NonNull
    public final ActivityHost host;
    /**
     * session and anchorView have no null annotation and are stored as passed, possibly null.
     */
    public final SessionRef session;
    public final View anchorView;
    /**
     * 为空时使用空列表
     */
    @NonNull
    public final List<BaseAction> actions;
    @NonNull
    public final String tag;

    /**
     * 构造消息Item的参数
     */
    public MsgItemParams(@NonNull ActivityHost host, SessionRef session, View anchorView, @Nullable List<BaseAction> actions, @NonNull String tag) {
        this.host = host;
        this.session = session;
        this.anchorView = anchorView;
        this.actions = actions == null ? new ArrayList<>() : actions;
        this.tag = tag;
    }
}
