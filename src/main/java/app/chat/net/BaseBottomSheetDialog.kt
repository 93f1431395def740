/*
 * Builds bottom-sheet fragments that open expanded and resist being dragged down or hidden.
 * Subclasses supply layoutResId, which onCreateView inflates, and initView, which onViewCreated
 * calls with that inflated view. In onStart the sheet behavior is read from the hosting
 * BottomSheetDialog and configured. The sheet is then expanded after a 300 ms delay, and a
 * callback pushes it back to expanded whenever a drag starts. runIfActive runs work only while the
 * host Activity is still alive.
 */
package app.chat.net

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.xtl.im2333.R

abstract class BaseBottomSheetDialog : BottomSheetDialogFragment() {
    abstract fun initView(view: View)

    abstract val layoutResId: Int
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutResId, container, false)
    }

    override fun onStart() {
        // configureBottomSheet runs before super.onStart. The behavior getter gives null when the
        // dialog is not a BottomSheetDialog, and every call here is null-safe, so that case is
        // simply skipped.
        configureBottomSheet()
        super.onStart()
        val behavior = behavior
        behavior?.isHideable = false
        if (behavior != null && view != null) {
            // Expansion is posted with a 300 ms delay rather than set at once. ExpandSheetTask
            // keeps the behavior captured at this point.
            view?.postDelayed(ExpandSheetTask(behavior), 300)
        }
        this.behavior?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Any drag attempt snaps the sheet back to expanded. Together with isHideable =
                // false, the user cannot swipe it to collapsed or hidden.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    val behavior = this@BaseBottomSheetDialog.behavior
                    behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })
    }

    fun configureBottomSheet() {
        val behavior = behavior
        behavior?.setSkipCollapsed(true)
        behavior?.setPeekHeight(0)
        behavior?.isHideable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    /**
     * The as? cast gives null when there is no dialog or it is another type. Any exception from
     * getBehavior is printed and also yields null.
     */
    open val behavior: BottomSheetBehavior<out View>?
        get() {
            return try {
                val dialog = dialog as? BottomSheetDialog
                dialog?.getBehavior()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

    fun runIfActive(method: (Activity) -> Unit) {
        val activity = activity
        // The call is skipped when the fragment has no Activity, or when its Activity is finishing
        // or destroyed.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            method(activity)
        }
    }
}
