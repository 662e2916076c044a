/*
 * Dagger factory that builds PlusSdk through the module from an SDK builder, the search manager
 * and the binding model; a null result throws.
 */
package app.di.factories2;

import component.PlusSdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvidePlusFactory implements Factory<PlusSdk> {
    public static PlusSdk providePlus(PlusModule instance, PlusSdk.Builder builder, AdminsSearchManager adminsSearchManager, BindingModel bindingModel) {
        return Preconditions.checkNotNullFromProvides(instance.providePlus(builder, adminsSearchManager, bindingModel));
    }
}
