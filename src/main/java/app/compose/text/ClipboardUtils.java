package app.compose.text;

import android.content.ClipData;

import androidx.compose.ui.platform.j0_2;
import androidx.compose.ui.text.d_2;

public final class ClipboardUtils {
    public static final ClipboardUtils INSTANCE = new ClipboardUtils();

    private ClipboardUtils() {
    }

    public static final boolean hasText(j0_2 clipEntry) {
        if (clipEntry == null) {
            return false;
        }
        // Any text MIME type qualifies, e.g. text/plain or text/html.
        return clipEntry.a().getDescription().hasMimeType("text/*");
    }

    public static final d_2 getAnnotatedString(j0_2 clipEntry) {
        CharSequence text;
        // Only the first clip item is read; an item without text yields null.
        ClipData.Item it = clipEntry.a().getItemAt(0);
        if (it == null || (text = it.getText()) == null) {
            return null;
        }
        return TextConverter.toAnnotatedString(text);
    }

    public static final j0_2 toClipEntry(d_2 value) {
        if (value == null) {
            return null;
        }
        // Spans go into plain-text clip data as a Spanned; a null value gives a null entry.
        return new j0_2(ClipData.newPlainText("plain text", TextConverter.toSpanned(value)));
    }
}
