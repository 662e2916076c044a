/*
 * Members injector helper that assigns a FlagsManager directly to a Search2Fragment's flagsManager
 * field, which must be visible within this package.
 */
package search.ui.fragment;

import com.lanvivan.feature.flags.api.domain.FlagsManager;

import dagger.MembersInjector;

public abstract class FlagsManagerInjector implements MembersInjector {

    public static void injectFlagsManager(Search2Fragment instance, FlagsManager flagsManager) {
        instance.flagsManager = flagsManager;
    }
}
