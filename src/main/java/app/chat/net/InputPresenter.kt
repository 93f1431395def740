package app.chat.net

import android.widget.EditText

/**
 * Connects the search text field to the fragment created by initDraft.
 */
class InputPresenter(view: InputView) : BaseInputPresenter(view) {
    private var draft: GroupSendCreateFragment? = null
    fun watchText(text: EditText?) {
        text?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(
                sequence: CharSequence, start: Int, before: Int, count: Int
            ) {
                super.onTextChanged(sequence, start, before, count)
                // Typing before initDraft is ignored, because no fragment exists yet.
                if (draft != null) {
                    draft?.updateKeyword(sequence.toString())
                }
            }
        })
    }

    /**
     * Call this before typing is expected; each call replaces the fragment that receives keywords.
     */
    fun initDraft() {
        val draft = GroupSendCreateFragment.newInstance()
        this.draft = draft
        getView()?.setDraft(draft)
    }
}
