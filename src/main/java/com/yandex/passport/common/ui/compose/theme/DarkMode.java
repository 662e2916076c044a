/*
 * An immutable wrapper for a single dark-theme flag, compared by that flag alone.
 */
package com.yandex.passport.common.ui.compose.theme;

public final class DarkMode {
    private final boolean isDark;

    public DarkMode(boolean isDark) {
        this.isDark = isDark;
    }

    public final boolean isDark() {
        return this.isDark;
    }

    /**
     * Two instances are equal exactly when their flags match; hashCode uses Boolean.hashCode, so
     * equal instances also hash alike.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DarkMode)) {
            return false;
        } else {
            DarkMode darkMode = (DarkMode) other;
            return this.isDark == darkMode.isDark;
        }
    }

    public int hashCode() {
        return Boolean.hashCode(this.isDark);
    }

    public String toString() {
        return "DarkMode(isDark=" + this.isDark + ')';
    }
}
