/*
 * Dagger provider method that returns the DivImageLoader made by
 * ProvidersModule.provideImageLoader, and rejects a null result through checkNotNullFromProvides.
 */
package app.di4;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.yandex.div.core.images.DivImageLoader;

public abstract class ReporterFactory implements Factory {
    public static DivImageLoader provideReporter(Context context) {
        return Preconditions.checkNotNullFromProvides(ProvidersModule.INSTANCE.provideImageLoader(context));
    }
}
