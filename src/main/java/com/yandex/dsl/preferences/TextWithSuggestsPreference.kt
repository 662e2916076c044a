/*
 * Builds and shows a dialog each time the preference is tapped: a vertical list with an edit field
 * prefilled from the preference, followed by one text row per entry in suggestions. Tapping a row
 * copies its text into the field. Ok passes on the field text trimmed of surrounding whitespace,
 * and Cancel closes the dialog without action.
 */
package com.yandex.dsl.preferences

import android.content.Context
import android.widget.EditText
import android.widget.TextView

import dialogs.AlertDialogBuilder

import androidx.preference.Preference

import app.parcel.editText
import app.parcel.onClick
import app.parcel.setVerticalPadding
import app.parcel.textView
import app.parcel.verticalLayout

import units.dp

class TextWithSuggestsPreference(context: Context) : Preference(context) {
    val suggestions = emptyArray<String>()
    /**
     * Reassigned with each new dialog, so suggestion taps write into the field of the dialog built
     * most recently.
     */
    private lateinit var edit: EditText

    // Tapping a suggestion copies its text into the edit field.
    private fun bindSuggestion(c: TextView) {
        c.onClick {
            edit.setText(c.text)
        }

        c.setVerticalPadding(1.dp)
    }

    init {
        setOnPreferenceClick {
            AlertDialogBuilder(context, -1).apply {
                // A null preference title gives an empty dialog title.
                title = this@TextWithSuggestsPreference.title ?: ""
                customView {
                    verticalLayout {
                        setVerticalPadding(8.dp)

                        edit = editText {
                            setText(this@TextWithSuggestsPreference.p())
                        }

                        for (suggestion in suggestions) {
                            textView(suggestion) {
                                bindSuggestion(this)
                            }
                        }
                    }
                }

                positiveButton("Ok") {
                    this@TextWithSuggestsPreference.a(edit.text.trim())
                }

                negativeButton("Cancel") {}

                show()
            }
        }
    }
}
