package com.yandex.payment.evsanix;

public final class ThemeColorExpressions {
    /**
     * Builds an expression that picks the first colour in light theme and the second otherwise.
     */
    private final String buildThemeExpression(String str, String str2) {
        return "@{isLightTheme ? '" + str + "' : '" + str2 + "'}";
    }

    public final String getBackgroundExpression() {
        // Semi-transparent black for light theme and semi-transparent white for dark; 80 is the
        // alpha byte.
        return buildThemeExpression("#80000000", "#80FFFFFF");
    }
}
