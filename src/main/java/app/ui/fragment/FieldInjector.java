/*
 * A Dagger members-injector helper that sets the ContainerFragment's ciceroneHolder field to the
 * given KeyValueStore.
 */
package app.ui.fragment;

import app.deeplink.KeyValueStore;
import dagger.MembersInjector;

public abstract class FieldInjector implements MembersInjector<ContainerFragment> {

    public static void injectDependency(ContainerFragment instance, KeyValueStore ciceroneHolder) {
        instance.ciceroneHolder = ciceroneHolder;
    }
}
