/*
 * Dagger factory returning the module's b_2 instance, with a null result rejected by
 * NullPointerException.
 */
package app.di.factories2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvidePlusMetricaFactory implements Factory<com.yandex.plus.metrica.api.b_2> {
    public static com.yandex.plus.metrica.api.b_2 providePlusMetrica(PlusModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.providePlusMetrica());
    }
}
