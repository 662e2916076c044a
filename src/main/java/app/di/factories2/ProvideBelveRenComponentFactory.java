/*
 * Dagger factory that builds the BelveRenComponent by handing its five dependencies to the
 * module's provider method.
 */
package app.di.factories2;

import android.content.Context;

import app.api.BelveRenComponent;

import restriction.AgeRestrictionFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideBelveRenComponentFactory implements Factory<BelveRenComponent> {
    public static BelveRenComponent provideBelveRenComponent(PlusModule instance, Context context, ChatCreateController chatCreateController, BindingModel bindingModel, AgeRestrictionFragment ageRestrictionFragment, com.yandex.plus.metrica.api.b_2 metricaProvider) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
        // null never enters the graph.
        return Preconditions.checkNotNullFromProvides(instance.provideBelveRenComponent(context, chatCreateController, bindingModel, ageRestrictionFragment, metricaProvider));
    }
}
