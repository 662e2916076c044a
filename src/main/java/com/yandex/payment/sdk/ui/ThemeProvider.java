/*
 * Picks the light or dark default theme from the system night-mode setting.
 */
package com.yandex.payment.sdk.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

public abstract class ThemeProvider {

    public static final DefaultTheme resolveTheme(final Context context) {
        return detectSystemTheme(context);
    }

    /**
     * Only API 29 and above read the setting; older devices always get LIGHT.
     */
    private static DefaultTheme detectSystemTheme(final Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Masking keeps only the night bits: uiMode 0x21 becomes 0x20, which is
            // UI_MODE_NIGHT_YES and gives DARK.
            final int modeFlags = context.getResources().getConfiguration().uiMode &
                    Configuration.UI_MODE_NIGHT_MASK;
            switch (modeFlags) {
                case Configuration.UI_MODE_NIGHT_YES:
                    return DefaultTheme.DARK;
                case Configuration.UI_MODE_NIGHT_NO:
                    return DefaultTheme.LIGHT;
            }
        } else {
            return DefaultTheme.LIGHT;
        }

        // Reached when the masked value is neither yes nor no, for example
        // UI_MODE_NIGHT_UNDEFINED, so it falls back to LIGHT.
        return DefaultTheme.LIGHT;
    }
}
