package mentions

import android.text.Spanned
import android.text.TextWatcher
import android.widget.EditText
import com.yandex.messaging.Cancellable
import com.yandex.messaging.formatting.RichTextParser
import com.yandex.messaging.formatting.SpannableFormatter
import com.yandex.messaging.internal.ChatView
import com.yandex.messaging.internal.EditableSpanHighlighter
import experiments.ExperimentConfig

/**
 * The chat input's text field as the mention suggest, the input presenters and the timeline use it. Written from its
 * callers (InputModule builds it; MentionsSuggestBrick, MentionTextWatcher, ChatInputBrick, ChatInputPresenter,
 * InputPhasePresenter, AttachPanelPresenter, TextSuggestInput, TextSuggestViewHolder, TimelinePresenter).
 * A mention is "@guid" text (MentionParser's form) carrying the span of [mentionSpanFactory].
 */
class InputTextController(
    private val input: EditText,
    private val spanHighlighter: EditableSpanHighlighter,
    private val mentionSpanFactory: MentionSpanFactory,
    private val richTextParser: RichTextParser,
    private val formatter: SpannableFormatter,
    private val experimentConfig: ExperimentConfig,
) {
    private var spanHolder: ChatView? = null

    val text: CharSequence
        get() = input.text

    fun currentText(): CharSequence = input.text

    /** The ids of the users mentioned in the current text. */
    fun mentionIds(): Array<String> =
        MentionParser.parse(input.text.toString()).map { it.username }.toTypedArray()

    fun setText(text: CharSequence, selection: Int) {
        input.setText(text)
        input.setSelection(selection.coerceIn(0, input.length()))
    }

    fun insertText(text: CharSequence) {
        val editable = input.text
        val start = input.selectionStart.coerceAtLeast(0)
        val end = input.selectionEnd.coerceAtLeast(start)
        editable.replace(start, end, text)
    }

    fun clear() {
        input.text.clear()
    }

    fun requestFocus() {
        input.requestFocus()
    }

    /** Whether [index] lies inside a mention already in the text. */
    fun isInsideMention(index: Int): Boolean {
        val editable = input.text
        return editable.getSpans(0, editable.length, MentionSpan::class.java).any {
            index >= editable.getSpanStart(it) && index < editable.getSpanEnd(it)
        }
    }

    /** Puts a mention of [userId] in place of the text from [start] to [end], followed by a space. */
    fun replaceRange(start: Int, end: Int, userId: String) {
        val mention = "@$userId"
        val editable = input.text
        editable.replace(start, end, "$mention ")
        editable.setSpan(
            mentionSpanFactory.provideLink(userId),
            start,
            start + mention.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        input.setSelection((start + mention.length + 1).coerceAtMost(editable.length))
    }

    /** Replaces the text from [start] to [end] with [text]. */
    fun replaceMention(start: Int, end: Int, text: CharSequence) {
        input.text.replace(start, end, text)
    }

    fun addTextWatcher(watcher: TextWatcher) {
        input.addTextChangedListener(watcher)
    }

    /** Watches the text until the returned handle is cancelled. */
    fun subscribe(watcher: TextWatcher): Cancellable {
        input.addTextChangedListener(watcher)
        return Cancellable { input.removeTextChangedListener(watcher) }
    }

    /** Highlights links and mentions of the text while the input is shown. */
    fun onAttach() {
        spanHolder?.close()
        spanHolder = spanHighlighter.createSpanHolder(input.text, mentionSpanFactory)
    }

    fun onDetach() {
        spanHolder?.close()
        spanHolder = null
    }

    /** The attaches above the input changed: the input is measured again. */
    fun onAttachesChanged() {
        input.requestLayout()
    }
}
