package locale.extensions;

import java.util.Locale;

/**
 * The locale texts and requests use.
 */
public interface LocaleProvider {

    Locale getLocale();
}
