/*
 * As an InputFilter, returns the inserted slice of source with each character matched by \s
 * replaced by one space, so pasted tabs or newlines become spaces.
 */
package app.common

import android.text.InputFilter
import android.text.Spanned
import kotlin.text.Regex

/**
 * Заменяет любые пробельные символы во вводе на обычный пробел
 */
class WhitespaceFilter : InputFilter {
    private val whitespacePattern: Regex = Regex("\\s")
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        return whitespacePattern.replace(source.subSequence(start, end), " ")
    }
}
