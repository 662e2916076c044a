/*
 * Builds an eight-float corner-radii array, one x/y pair per corner, with the same radius in every
 * slot. The radius comes from evaluating the a_6 expression with the resolver, or null when a_6 is
 * absent. That value is passed with displayMetrics to divs.d_2.K.
 */
package ui.text.background;

import android.util.DisplayMetrics;

import com.yandex.div2.Hd_2;

import com.yandex.div.json.expressions.b_2;
import com.yandex.div.json.expressions.d_2;

public abstract class CornerRadiiConverter {

    public static final float[] toCornerRadii(Hd_2 corners,
                                              DisplayMetrics displayMetrics,
                                              d_2 resolver) {
        return toCornerRadiiPx(corners, displayMetrics, resolver);
    }

    private static final float[] toCornerRadiiPx(Hd_2 corners,
                                                  DisplayMetrics displayMetrics,
                                                  d_2 resolver) {

        b_2 all = corners.a_6;
        // The null check keeps a missing a_6 from throwing here; K then receives null and decides
        // the radius itself.
        float radius = com.yandex.div.core.view2.divs.d_2.K(all != null ? (Long) all.b(resolver) : null, displayMetrics);

        return new float[]{
                radius, radius, radius, radius,
                radius, radius, radius, radius
        };
    }
}
