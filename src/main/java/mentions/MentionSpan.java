/*
 * Text span that paints its characters in a fixed color and carries the mention text, which
 * getMentionText reads back.
 */
package mentions;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public class MentionSpan extends CharacterStyle
        implements UpdateAppearance {
    private final int color;
    private final String mentionText;

    MentionSpan(int color, String mentionText) {
        this.mentionText = mentionText;
        this.color = color;
    }

    public String getMentionText() {
        return mentionText;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
    }
}
