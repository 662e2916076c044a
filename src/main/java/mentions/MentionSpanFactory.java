/*
 * Span provider in which only provideLink yields a MentionSpan, colored with the current color;
 * resolve and provideText return plain new objects.
 */
package mentions;

import android.net.Uri;

import com.yandex.messaging.formatting.UriSpanProvider;

import javax.inject.Inject;

public class MentionSpanFactory implements UriSpanProvider {
    /**
     * Stays 0 until setColor runs; spans already created keep the color they were given.
     */
    private int color;

    @Inject
    public MentionSpanFactory() {
    }

    @Override
    public Object resolve(Uri uri, boolean isSelected) {
        return new Object();
    }

    @Override
    public Object provideText(String href) {
        return new Object();
    }

    @Override
    public Object provideLink(String href) {
        return new MentionSpan(color, href);
    }

    public void setColor(int color) {
        this.color = color;
    }
}
