/*
 * Dagger factory that passes the d_2 instance to the module and returns the resulting PassportApi,
 * which must not be null.
 */
package app.di.factories2;

import com.yandex.passport.api.d_2;

import passport.PassportApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvidePassportFactory implements Factory<PassportApi> {
    public static PassportApi providePassport(PlusModule instance, d_2 passport) {
        return Preconditions.checkNotNullFromProvides(instance.providePassportApi(passport));
    }
}
