package app.chat.net

import android.widget.EditText

/**
 * Connects the search text field to the fragment created by initListFragment.
 */
class InputPresenter(view: InputView) : BaseInputPresenter(view) {
    private var listFragment: GroupSendCreateFragment? = null
    fun watchText(text: EditText?) {
        text?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(
                sequence: CharSequence, start: Int, before: Int, count: Int
            ) {
                super.onTextChanged(sequence, start, before, count)
                // Typing before initListFragment is ignored, because no fragment exists yet.
                if (listFragment != null) {
                    listFragment?.updateKeyword(sequence.toString())
                }
            }
        })
    }

    /**
     * Call this before typing is expected; each call replaces the fragment that receives keywords.
     */
    fun initListFragment() {
        val listFragment = GroupSendCreateFragment.newInstance()
        this.listFragment = listFragment
        getView()?.setListFragment(listFragment)
    }
}
