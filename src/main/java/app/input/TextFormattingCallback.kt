/*
 * Supplies the text-selection action menu for a message input, adding formatting entries (bold,
 * italic, underline, strikethrough, inline code, code block, link and a reset entry) beside cut,
 * copy and paste. bindInput must run first: it stores the EditText and link-preview callback that
 * the click handlers and link dialog read, and hands the input and mention callback to the
 * RichTextInputController. A menu click reads the current selection and passes it to
 * applyFormatting, which picks the controller call by the extended-formatting experiment flag. The
 * link entry instead opens a dialog whose Add button formats the selection captured when the
 * dialog was built.
 */
package app.input

import android.app.Activity
import android.text.SpannableStringBuilder
import android.text.method.ScrollingMovementMethod
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.experiments.ExperimentConfig
import app.fonts2.FontProvider
import app.imageloader.ExperimentFlags
import app.ui.util.ViewInflater
import com.yandex.messaging.R
import javax.inject.Inject

// IMPLEMENTS ActionMode.Callback
class TextFormattingCallback @Inject constructor(
    private val activity: Activity,
    private val themeSource: FontProvider?,
    private val setFormattingHelper: RichTextInputController,
    private val experimentConfig: ExperimentConfig
) : ActionMode.Callback {
    /**
     * Set only by bindInput; reading this or linkPreviewAction before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var input: EditText
    private lateinit var linkPreviewAction: (CharSequence) -> Unit

    /**
     * When no linkPreviewAction is given, the default is a no-op, so adding a link triggers
     * nothing beyond the formatting.
     */
    fun bindInput(
        input: EditText,
        mentionAction: (Int, Int, String) -> Unit,
        linkPreviewAction: (CharSequence) -> Unit = { ignoreText(it) }
    ) {
        this.input = input
        this.linkPreviewAction = linkPreviewAction
        setFormattingHelper.bindInput(input, mentionAction)
    }

    fun updateText(text: SpannableStringBuilder) {
        // Only forwards the text to the controller's rejectMentionSpans; this class keeps no copy
        // of it.
        setFormattingHelper.rejectMentionSpans(text)
    }

    private fun ignoreText(it: CharSequence) {
    }

    /**
     * With the experiment on, the controller's applyFormatAt is used; with it off,
     * wrapRangeWithFormat, so the same menu entry can edit the text in two different ways
     * depending on config.
     */
    private fun applyFormatting(syntax: MarkdownSyntax, start: Int, end: Int) {
        if (ExperimentFlags.isExtendedFormattingEnabled(experimentConfig)) {
            setFormattingHelper.applyFormatAt(syntax, start, end)
        } else {
            setFormattingHelper.wrapRangeWithFormat(syntax, start, end)
        }
    }

    /**
     * Restyles the item's own title with the syntax's opening and closing markers and formatting,
     * so the menu entry previews its effect; an item whose title is null is left as it is.
     */
    private fun applyFormattingToTitle(menuItem: MenuItem, syntax: MarkdownSyntax) {
        val title = menuItem.title
        title ?: return
        val applyFormatting =
            setFormattingHelper.buildFormattedText(
                syntax.opening,
                SpannableStringBuilder(title),
                syntax.closing,
                syntax,
                true
            )
        menuItem.title = applyFormatting
    }

    /**
     * Every branch ends in returning false, so each click, formatting ones included, is reported
     * as not handled; ids matched by no branch, such as cut, copy and paste, pass through
     * untouched.
     */
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_make_text_bold) {
            applyFormatting(MarkdownSyntax.Bold, input.selectionStart, input.selectionEnd)
        } else if (item.itemId == R.id.menu_make_text_italic) {
            applyFormatting(MarkdownSyntax.Italic, input.selectionStart, input.selectionEnd)
        } else if (item.itemId == R.id.menu_make_text_underline) {
            applyFormatting(MarkdownSyntax.Underline, input.selectionStart, input.selectionEnd)
        } else if (item.itemId == R.id.menu_make_text_strikethrough) {
            applyFormatting(MarkdownSyntax.Strikethrough, input.selectionStart, input.selectionEnd)
        } else if (item.itemId == R.id.menu_make_text_code) {
            applyFormatting(MarkdownSyntax.InlineCode, input.selectionStart, input.selectionEnd)
        } else if (item.itemId == R.id.menu_make_code_block) {
            applyFormatting(MarkdownSyntax.CodeBlock, input.selectionStart, input.selectionEnd)
        } else if (item.itemId == R.id.menu_make_link) {
            showLinkDialog()
        } else if (item.itemId == R.id.menu_regular) {
            setFormattingHelper.toggleSelectionFormatting()
        }
        return false
    }

    /**
     * The showAsAction values are Android constants: 0 is never shown as an action button, 1 only
     * if there is room, and 2 always. Underline, strikethrough, the reset entry and code block are
     * visible only while the experiment flag is on, and only some items get a styled title.
     */
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        mode?.menuInflater?.inflate(R.menu.edit_text_context_menu, menu)
        val shareItem = menu?.findItem(android.R.id.shareText)
        shareItem?.setShowAsAction(0)
        menu?.findItem(android.R.id.cut)?.setShowAsAction(2)
        menu?.findItem(android.R.id.copy)?.setShowAsAction(2)
        menu?.findItem(android.R.id.paste)?.setShowAsAction(1)
        val boldItem = menu?.findItem(R.id.menu_make_text_bold)
        boldItem?.setShowAsAction(0)
        boldItem?.let {
            applyFormattingToTitle(it, MarkdownSyntax.Bold)
        }
        val italicItem = menu?.findItem(R.id.menu_make_text_italic)
        italicItem?.setShowAsAction(0)
        italicItem?.let {
            applyFormattingToTitle(it, MarkdownSyntax.Italic)
        }
        val underlineItem = menu?.findItem(R.id.menu_make_text_underline)
        underlineItem?.setVisible(ExperimentFlags.isExtendedFormattingEnabled(experimentConfig))
        underlineItem?.setShowAsAction(0)
        underlineItem?.let {
            applyFormattingToTitle(it, MarkdownSyntax.Underline)
        }
        val strikethroughItem = menu?.findItem(R.id.menu_make_text_strikethrough)
        strikethroughItem?.setVisible(ExperimentFlags.isExtendedFormattingEnabled(experimentConfig))
        strikethroughItem?.setShowAsAction(0)
        strikethroughItem?.let {
            applyFormattingToTitle(it, MarkdownSyntax.Strikethrough)
        }
        val linkItem = menu?.findItem(R.id.menu_make_link)
        linkItem?.setShowAsAction(0)
        val regular = menu?.findItem(R.id.menu_regular)
        regular?.setVisible(ExperimentFlags.isExtendedFormattingEnabled(experimentConfig))
        regular?.setShowAsAction(0)
        val codeItem = menu?.findItem(R.id.menu_make_text_code)
        codeItem?.setShowAsAction(0)
        codeItem?.let {
            applyFormattingToTitle(it, MarkdownSyntax.InlineCode)
        }
        val codeBlockItem = menu?.findItem(R.id.menu_make_code_block)
        codeBlockItem?.setVisible(ExperimentFlags.isExtendedFormattingEnabled(experimentConfig))
        codeBlockItem?.setShowAsAction(0)
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
    }

    /**
     * Returning false tells the framework the menu was not changed on prepare.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        return false
    }

    private fun setupLinkDialog(linkDialogView: View, dialog: AlertDialog) {
        // The selection is captured now, while the dialog is built, so Add formats this range even
        // after focus moves into the link field.
        val selectionStart = input.selectionStart
        val selectionEnd = input.selectionEnd
        val linkInput: EditText = linkDialogView.findViewById<EditText>(R.id.link_dialog_input)!!
        val addButton: Button = linkDialogView.findViewById<Button>(R.id.link_dialog_add_button)!!
        val cancelButton: Button = linkDialogView.findViewById<Button>(R.id.link_dialog_cancel_button)!!
        linkInput.movementMethod = ScrollingMovementMethod()
        addButton.setOnClickListener { v ->
            onLinkAddClicked(linkInput, this, selectionStart, selectionEnd, dialog, v)
        }
        cancelButton.setOnClickListener { v ->
            onLinkCancelClicked(dialog, this, v)
        }
        linkInput.requestFocus()
        // 4 is WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE, which asks for the keyboard to
        // be shown with the dialog.
        dialog.window?.setSoftInputMode(4)
    }

    private fun showLinkDialog() {
        // The layout is inflated with no parent, so its root layout params are not resolved
        // against any container.
        val dialogView = LayoutInflater.from(activity).inflate(
            R.layout.msg_b_custom_link_dialog,
            null as ViewGroup?
        )
        val dialog = AlertDialog.Builder(activity, R.style.Messaging_AlertDialog)
            .setView(dialogView)
            .create()
        setupLinkDialog(dialogView, dialog)
        showDialog(dialog)
    }

    private fun showDialog(dialog: AlertDialog) {
        dialog.show()
        // Runs after show(); when no FontProvider was injected, applyFont receives null.
        ViewInflater.applyFont(dialog, this.themeSource?.getBold())
    }

    companion object {
        @JvmStatic
        private fun onLinkAddClicked(linkInput: EditText, callback: TextFormattingCallback, selectionStart: Int, selectionEnd: Int, dialog: AlertDialog, view: View) {
            callback.applyFormatting(
                MarkdownSyntax.Link(linkInput.text.toString()),
                selectionStart,
                selectionEnd
            )
            callback.linkPreviewAction.invoke(callback.input.text)
            dialog.cancel()
            callback.input.requestFocus()
        }

        @JvmStatic
        private fun onLinkCancelClicked(dialog: AlertDialog, callback: TextFormattingCallback, view: View) {
            dialog.cancel()
            callback.input.requestFocus()
        }
    }
}
