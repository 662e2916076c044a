/*
 * An immutable wrapper for one white-label flag; its equality, hash and string form depend only on
 * that flag.
 */
package com.yandex.passport.common.ui.compose.theme;

public final class WhiteLabel {
    private final boolean isWhiteLabel;

    public WhiteLabel(boolean isWhiteLabel) {
        this.isWhiteLabel = isWhiteLabel;
    }

    public final boolean isWhiteLabel() {
        return this.isWhiteLabel;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WhiteLabel)) {
            return false;
        } else {
            WhiteLabel whiteLabel = (WhiteLabel) other;
            return this.isWhiteLabel == whiteLabel.isWhiteLabel;
        }
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, which agrees with equals, so
     * instances can serve as map keys.
     */
    public int hashCode() {
        return Boolean.hashCode(this.isWhiteLabel);
    }

    public String toString() {
        return "WhileLabel(isWhiteLabel=" + this.isWhiteLabel + ')';
    }
}
