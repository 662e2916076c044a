/*
 * A preference that, when clicked, opens a dialog with an editable text field and one tappable row
 * per entry in suggestions, and tapping a row copies its text into the field. DialogClickListener
 * builds a fresh dialog on every click and stores its field in the preference's edit, which the
 * suggestion rows and OkClickListener read later. The field starts with the value from n(). Ok
 * passes the trimmed field text to a(), while Cancel does nothing further.
 */
package com.dorvivex.darkside.dsl.preferences

import android.content.Context
import android.content.DialogInterface
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference

import com.dorvivex.darkside.dsl.views.layouts.LinearLayoutView

import dialogs.DialogBuilder

import dimensions.dp

import views.IntroPriceInfo
import views.OfferLogFormatter
import views.onClick
import views.wrapWithTheme

class TextWithSuggestsPreference(context: Context) : Preference(context) {

    /**
     * Read each time the dialog opens, so changes show up on the next opening; an empty array
     * leaves only the text field.
     */
    var suggestions: Array<String> = emptyArray()

    init {
        setOnPreferenceClickListener(DialogClickListener(context, this))
    }

    /**
     * Assigned in onPreferenceClick before any suggestion or Ok click can read it; each opening
     * replaces it with that dialog's field.
     */
    private lateinit var edit: EditText

    private fun styleSuggestionView(view: TextView) {
        // Tapping a suggestion overwrites the whole field text rather than inserting at the
        // cursor.
        view.onClick {
            edit.setText(view.text)
        }
        val pad = 1.dp()
        view.setPadding(pad, pad, pad, pad)
    }

    class DialogClickListener(
        private val context: Context,
        private val owner: TextWithSuggestsPreference
    ) : Preference.OnPreferenceClickListener {

        override fun onPreferenceClick(preference: Preference): Boolean {
            val dialog = DialogBuilder(context, -1)
            dialog.setTitle(owner.title ?: "title")

            val content = DialogBuilder.ContentBuilder(dialog.getContext(), dialog)
            val layout = LinearLayoutView(wrapWithTheme(content.ctx, 0), 0, 0)
            content.addContent(layout)
            layout.apply {
                setOrientation(LinearLayout.VERTICAL)
                val padding = 8.dp()
                setPadding(padding, padding, padding, padding)

                val editView = IntroPriceInfo(wrapWithTheme(ctx, 0), 0, 0)
                addChild(editView)
                // Cast so its text can be set here and read by OkClickListener; the cast throws if
                // the view is not an EditText.
                val editText = editView as EditText
                editText.setText(owner.n())
                owner.edit = editText

                for (suggest in owner.suggestions) {
                    val suggestView = OfferLogFormatter(wrapWithTheme(ctx, 0), 0, 0)
                    addChild(suggestView)
                    val textView = suggestView as TextView
                    textView.text = suggest
                    owner.styleSuggestionView(textView)
                }
            }

            dialog.getBuilder().setPositiveButton("Ok", OkClickListener(owner))
            dialog.getBuilder().setNegativeButton("Cancel", CancelClickListener())
            dialog.show()

            // Returning true marks the click as handled.
            return true
        }

    }

    class OkClickListener(private val preference: TextWithSuggestsPreference) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog as AlertDialog
            val value = preference.edit.text
            // Whitespace is trimmed from both ends before the value is passed on.
            preference.a(value.trim())
        }
    }

    class CancelClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            // Only checks that the dialog is an AlertDialog
            dialog as AlertDialog
        }
    }
}
