package app.chat.net;

import android.view.View;

public class StyleHelper {

    /**
     * Reports a style attribute that the view's type cannot take; the view is left unchanged.
     */
    public static void handleUnsupportedAttr(View view, String attrName) {
        DebugLog.infoTagged("StyleHelper", attrName + " is not supported on " + view.getClass().getName());
    }
}
