/*
 * Static helper that asks AdminsSearchManager for the SharedPreferences tied to a Context, and
 * throws a NullPointerException if it returns null.
 */
package payment.di2;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PreferencesModule implements Factory<SharedPreferences> {
    public static SharedPreferences providePreferences(AdminsSearchManager feature, Context context) {
        return Preconditions.checkNotNullFromProvides(feature.getPreferences(context));
    }
}
