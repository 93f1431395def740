package app.chat.net

import android.app.Activity

/**
 * Exposes the host Activity so the presenter can anchor dialogs to it. The Activity may be null
 * once the view is detached.
 */
interface GroupSendView2: BaseView {
    val activity: Activity?
    fun finish()
}
