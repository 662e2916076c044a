/*
 * Looks up an Android drawable by resource id and turns a Resources.NotFoundException into a null
 * result, so callers test for null instead of catching.
 */
package com.yandex.metrica.push.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ResourceDrawables {

    @Nullable
    public static Drawable getDrawable(@NonNull Context context, @DrawableRes Integer iconRes) {
        Drawable drawable = null;
        try {
            // Passing null as the theme gets the drawable without theme attributes; a null iconRes
            // fails while unboxing, and that error is not caught.
            drawable = context.getResources().getDrawable(iconRes, null);
        } catch (Resources.NotFoundException e) {
            // a missing resource yields no drawable
        }
        return drawable;
    }
}
