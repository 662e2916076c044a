package app.plaque.ui;

import com.yandex.plus.plaquesdk.plaque.api.models.FormattedText;

/**
 * Formats plaque text into a platform text value.
 *
 * @param <T> the resulting text type
 */
public interface PlaqueTextFormatter<T> {
    /**
     * Converts one text segment; the result type is chosen by the implementation.
     */
    T format(FormattedText.Text text);
}
