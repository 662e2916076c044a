/*
 * Builds font families once, when the class loads, each from a single font resource, and exposes
 * the four text faces through static getters. The class is abstract and holds only static members,
 * so it is used without creating an instance.
 */
package app.theme;

import androidx.compose.ui.text.font.q_2;
import androidx.compose.ui.text.font.r_2;
import androidx.compose.ui.text.font.v;

import com.lanvivan.core.ui.R;

public abstract class AppFonts
{
    private static final q_2 graphik400 = r_2.b(v.b(R.font.graphik_lc_400, null, 0, 0, 14, null));
    private static final q_2 graphik500 = r_2.b(v.b(R.font.graphik_lc_500, null, 0, 0, 14, null));
    private static final q_2 graphik600 = r_2.b(v.b(R.font.graphik_lc_600, null, 0, 0, 14, null));
    private static final q_2 graphik700 = r_2.b(v.b(R.font.graphik_lc_700, null, 0, 0, 14, null));
    /**
     * Every family here wraps one resource, and the other arguments to v.b are identical across
     * all entries, so a new face should copy them unchanged.
     */
    private static final q_2 ysTextRegular = r_2.b(v.b(com.yandex.android.uikit.fonts.ya_regular.R.font.ys_text_regular, null, 0, 0, 14, null));
    private static final q_2 ysTextMedium = r_2.b(v.b(com.yandex.android.uikit.fonts.ya_medium.R.font.ys_text_medium, null, 0, 0, 14, null));
    private static final q_2 ysTextBold = r_2.b(v.b(com.yandex.android.uikit.fonts.ya_bold.R.font.ys_text_bold, null, 0, 0, 14, null));
    private static final q_2 ysTextCondBold = r_2.b(v.b(com.yandex.android.uikit.fonts.ya_cond_bold.R.font.ys_text_cond_bold, null, 0, 0, 14, null));

    /**
     * Each getter returns the same shared instance on every call, never a fresh one.
     */
    public static final q_2 getYsTextBold()
    {
        return ysTextBold;
    }

    public static final q_2 getYsTextCondBold()
    {
        return ysTextCondBold;
    }

    public static final q_2 getYsTextMedium()
    {
        return ysTextMedium;
    }

    public static final q_2 getYsTextRegular()
    {
        return ysTextRegular;
    }
}
