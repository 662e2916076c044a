package app.drawing2

import android.text.Layout

/** Returns true if the given line is empty or consists only of a line break. */
fun Layout.isBlankLine(line: Int): Boolean {
    // A line holding only "\n" is treated as blank, as is a zero-length line.
    val lineText: CharSequence = text.subSequence(getLineStart(line), getLineEnd(line)).toString()
    return lineText.length == 0 || lineText == "\n"
}

/** Returns true if the given line contains a newline character. */
fun Layout.endsWithNewline(line: Int): Boolean {
    // This reports any newline in the line's range, not only a trailing one.
    return text.subSequence(getLineStart(line), getLineEnd(line)).toString().contains("\n")
}
