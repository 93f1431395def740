/*
 * Colours each match of a keyword in a text with its own foreground span.
 */
package app.chat.net;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/** Colours every occurrence of a keyword in a text. */
public class TextHighlighter {

    public static CharSequence highlight(int color, CharSequence text, String keyword) {
        // A null or empty text or keyword returns the input unchanged, with no spans added.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return text;
        }
        SpannableString result = new SpannableString(text);
        String plain = text.toString();
        // The search resumes after each match, so matches never overlap: in "aaa" with keyword
        // "aa", only indexes 0 to 2 are coloured. Matching is case-sensitive.
        for (int i = plain.indexOf(keyword); i >= 0; i = plain.indexOf(keyword, i + keyword.length())) {
            result.setSpan(new ForegroundColorSpan(color), i, i + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }
}
