/*
 * Builds a component from a bound fragment and a container-view supplier, and exposes a
 * TabNavigator from it.
 */
package app.chatthreads;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;

import app.navigation8.TabNavigator;

import dagger.BindsInstance;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface FragmentComponent2 {

    TabNavigator getRootComponent();

    interface Builder {

        /**
         * A function is bound rather than the view itself, so the container is fetched only when a
         * dependent invokes it.
         */
        @BindsInstance
        @NotNull
        Builder containerView(@NotNull Function0<FragmentContainerView> function0);

        @BindsInstance
        @NotNull
        Builder fragment(@NotNull Fragment fragment);

        FragmentComponent2 build();
    }
}
