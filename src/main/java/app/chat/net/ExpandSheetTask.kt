/*
 * Runnable that sets a captured bottom-sheet behavior to expanded when it runs; it is posted with
 * a delay from onStart.
 */
package app.chat.net

import com.google.android.material.bottomsheet.BottomSheetBehavior

class ExpandSheetTask(private val behavior: BottomSheetBehavior<*>) : Runnable {
    override fun run() {
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
