/*
 * Holds one packed Compose color value in a singleton, built once at class load.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public final class ColorTokens
{
    public static final ColorTokens INSTANCE = new ColorTokens();
    private static final long color = ColorKt.Color(4280426527L);

    private ColorTokens()
    {
    }

    public final long getColor()
    {
        return color;
    }
}
