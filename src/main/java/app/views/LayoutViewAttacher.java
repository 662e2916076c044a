/*
 * ViewAttacher that can also build layout params for a width and height, and wrap a view with an
 * initializer function.
 */
package app.views;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;

public interface LayoutViewAttacher extends ViewAttacher {
    ViewGroup.LayoutParams createLayoutParams(int width, int height);

    View wrapView(
        View view,
        Function1 initializer
    );
}
