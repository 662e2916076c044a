/*
 * Dagger provider method that returns the DivVariableController built by
 * ProvidersModule.provideFontRegistry; checkNotNullFromProvides throws a NullPointerException if
 * that call yields null.
 */
package app.di4;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.yandex.div.core.expression.variables.DivVariableController;

public abstract class DalroLioFactory implements Factory {
    public static DivVariableController provideDalroLio(Context context) {
        return Preconditions.checkNotNullFromProvides(ProvidersModule.INSTANCE.provideFontRegistry(context));
    }
}
