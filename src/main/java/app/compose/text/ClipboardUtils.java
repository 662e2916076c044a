/*
 * Converts between clipboard entries and annotated text. hasText checks the clip description for a
 * text MIME type, getAnnotatedString turns the first clip item's text into an AnnotatedString
 * through TextConverterKt, and toClipEntry wraps a spanned copy of a value as a plain-text clip.
 */
package app.compose.text;

import android.content.ClipData;

import androidx.compose.ui.platform.ClipEntry;
import androidx.compose.ui.text.AnnotatedString;

public final class ClipboardUtils {
    public static final ClipboardUtils INSTANCE = new ClipboardUtils();

    private ClipboardUtils() {
    }

    public static final boolean hasText(ClipEntry clipEntry) {
        if (clipEntry == null) {
            return false;
        }
        return clipEntry.getClipData().getDescription().hasMimeType("text/*");
    }

    public static final AnnotatedString getAnnotatedString(ClipEntry clipEntry) {
        CharSequence text;
        // Only item 0 is read. clipEntry is dereferenced without a null check, so callers should
        // pass a non-null entry, for example one already checked with hasText.
        ClipData.Item it = clipEntry.getClipData().getItemAt(0);
        if (it == null || (text = it.getText()) == null) {
            return null;
        }
        return TextConverterKt.toAnnotatedString(text);
    }

    public static final ClipEntry toClipEntry(AnnotatedString value) {
        if (value == null) {
            return null;
        }
        return new ClipEntry(ClipData.newPlainText("plain text", TextConverterKt.toSpanned(value)));
    }
}
