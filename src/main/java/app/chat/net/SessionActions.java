/*
 * Wires a chat screen into its "+" panel actions by setting public fields on each action object,
 * then forwards the screen's activity results and permission results to the actions that take
 * them. The fragment overload sets the fragment on upload actions and then delegates to the
 * activity overload, so upload actions end up holding both references. unregister calls release
 * only on upload actions. Actions of any other BaseAction type are left untouched by every method
 * here.
 */
package app.chat.net;

import android.app.Activity;
import android.content.Intent;

import com.base.chat.feature.session.common.action.model.base.BaseAction;
import com.base.chat.feature.session.common.action.model.base.BaseCardAction;
import com.base.chat.feature.session.common.action.model.base.BaseRedPaperAction;
import com.base.chat.feature.session.common.action.model.base.BaseUploadAction;

import java.util.List;

/** Hands a chat screen to its "+" panel actions and passes them the screen's results. */
public final class SessionActions {
    private SessionActions() {}

    /**
     * Sets the fragment on upload actions first; the activity and the chat link id are then filled
     * in through the activity overload below.
     */
    public static void register(List<BaseAction> actions, BaseChatFragment fragment, String chatLinkId) {
        for (BaseAction action : actions) {
            if (action instanceof BaseUploadAction) {
                ((BaseUploadAction) action).fragment = fragment;
            }
        }
        // Delegating keeps a single place that decides which action type gets which fields.
        register(actions, fragment.getActivity(), chatLinkId);
    }

    /**
     * Upload actions get only the activity, while card and red-paper actions also get chatLinkId.
     * The branches are else-if, so an action matching several types is treated as the first type
     * listed.
     */
    public static void register(List<BaseAction> actions, Activity activity, String chatLinkId) {
        for (BaseAction action : actions) {
            if (action instanceof BaseUploadAction) {
                ((BaseUploadAction) action).activity = activity;
            } else if (action instanceof BaseCardAction) {
                ((BaseCardAction) action).activity = activity;
                ((BaseCardAction) action).chatLinkId = chatLinkId;
            } else if (action instanceof BaseRedPaperAction) {
                ((BaseRedPaperAction) action).activity = activity;
                ((BaseRedPaperAction) action).chatLinkId = chatLinkId;
            }
        }
    }

    /**
     * Only upload actions are released; card and red-paper actions are not visited.
     */
    public static void unregister(List<BaseAction> actions) {
        for (BaseAction action : actions) {
            if (action instanceof BaseUploadAction) {
                ((BaseUploadAction) action).release();
            }
        }
    }

    /**
     * The request code is not filtered here, so every upload and card action receives every
     * result. Red-paper actions receive none.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data, List<BaseAction> actions) {
        for (BaseAction action : actions) {
            if (action instanceof BaseUploadAction) {
                ((BaseUploadAction) action).onActivityResult(requestCode, resultCode, data);
            } else if (action instanceof BaseCardAction) {
                ((BaseCardAction) action).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Only upload actions receive permission results.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, List<BaseAction> actions) {
        for (BaseAction action : actions) {
            if (action instanceof BaseUploadAction) {
                ((BaseUploadAction) action).onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }
}
