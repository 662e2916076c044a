/*
 * Dagger provider method that returns the DivTypefaceProvider from
 * ProvidersModule.provideFontProvider; checkNotNullFromProvides throws a NullPointerException if
 * the result is null.
 */
package app.di4;

import android.content.Context;

import com.yandex.div.core.font.DivTypefaceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FontProviderFactory implements Factory {
    public static DivTypefaceProvider provideFontProvider(Context context) {
        return Preconditions.checkNotNullFromProvides(ProvidersModule.INSTANCE.provideFontProvider(context));
    }
}
