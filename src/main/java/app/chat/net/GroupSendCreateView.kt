package app.chat.net

import android.app.Activity

/**
 * Exposes the hosting activity, which may be null when no activity is attached.
 */
interface GroupSendCreateView : BaseView {
}
