package app.di4;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dalrolio.DalroLio;

public abstract class DalroLioFactory implements Factory {
    public static DalroLio provideDalroLio(Context context) {
        // Gets its value from provideFontRegistry; checkNotNullFromProvides rejects null.
        return Preconditions.checkNotNullFromProvides(ProvidersModule.instance.provideFontRegistry(context));
    }
}
