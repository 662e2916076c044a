package app.ui.icons;

import android.content.Context;
import android.graphics.drawable.Drawable;

import kotlinx.coroutines.flow.S_2;

/**
 * Supplies themed icon drawables, both resolved against a Context and observed as a stream.
 */
public interface IconProvider {
    Drawable getLightIcon(Context context);

    Drawable getDarkIcon(Context context);

    Drawable getIcon(Context context);

    S_2 observeIcon();

    int getIconRes();
}
