/*
 * View extensions that set GONE, INVISIBLE or VISIBLE, writing visibility only when it differs
 * from the current value.
 */
package app.chat.net

import android.view.View

fun View.makeGone() {
    if (visibility != View.GONE) {
        visibility = View.GONE
    }
}

fun View.makeInvisible() {
    if (visibility != View.INVISIBLE) {
        visibility = View.INVISIBLE
    }
}

fun View.makeVisible() {
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}
