package com.yandex.passport.common.ui.lang;

import java.util.Locale;

/**
 * The language the library's screens and requests use: its code (e.g. "en") and the matching
 * locale.
 */
public interface UiLanguage {

    String getLanguage();

    Locale getLocale();
}
