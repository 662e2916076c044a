package me.relex.circleindicator;

import android.view.Gravity;
import android.widget.LinearLayout;

public class b_2 {
    // Indicator width, height and margin in pixels; -1 uses the default size
    int a;
    int b;
    int c;
    // Animator resources; an e of 0 plays d backwards
    int d;
    int e;
    // Drawable resources for the selected and unselected indicator
    int f;
    int g;
    // Orientation and gravity of the indicator row
    int h;
    int i;

    /**
     * Same effective settings as the g() fallbacks; g stays 0, which i() resolves to the selected
     * drawable.
     */
    b_2() {
        a = -1;
        b = -1;
        c = -1;
        d = R.animator.scale_with_alpha;
        e = 0;
        f = R.drawable.white_radius;
        h = LinearLayout.HORIZONTAL;
        i = Gravity.CENTER;
    }
}
