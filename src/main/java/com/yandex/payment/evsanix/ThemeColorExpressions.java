/*
 * Builds theme-dependent color expressions; the background one reads @{isLightTheme ? '#80000000'
 * : '#80FFFFFF'}.
 */
package com.yandex.payment.evsanix;

public final class ThemeColorExpressions {
    private final String buildThemeExpression(String lightColor, String darkColor) {
        return "@{isLightTheme ? '" + lightColor + "' : '" + darkColor + "'}";
    }

    public final String getBackgroundExpression() {
        return buildThemeExpression("#80000000", "#80FFFFFF");
    }
}
