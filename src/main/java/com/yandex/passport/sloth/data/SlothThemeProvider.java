/*
 * Supplies a SlothTheme through a single getter for whoever holds an implementation.
 */
package com.yandex.passport.sloth.data;

public interface SlothThemeProvider {
    SlothTheme getTheme();
}
