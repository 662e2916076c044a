package spans

import android.text.Editable

/**
 * Replaces the text between [start] and [end] of [editable] with [text] and returns what was put
 * in (its length gives the new end). Written from its caller (EditableSpanHighlighter, which
 * swaps a mention's "@guid" for the user's resolved name).
 */
fun replaceText(editable: Editable, start: Int, end: Int, text: String): CharSequence {
    editable.replace(start, end, text)
    return text
}
