/*
 * Resolves string resources through a given Context, either as plain text or formatted with
 * arguments.
 */
package plus.ui.config;

import android.content.Context;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

public interface StringResolver {
    /**
     * The arguments fill the placeholders of the resource's format string.
     */
    @NotNull
    String format(@NotNull Context context, @StringRes int resourceId, @NotNull Object... args);

    @NotNull
    String getString(@NotNull Context context, @StringRes int resourceId);
}
