/*
 * Hilt entry point in the fragment component through which a NotificationsListFragment is
 * member-injected; HiltFragmentBase.injectIfNecessary casts its generated component to this type.
 */
package com.lanvivan.app;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = NotificationsListFragment.class)
public interface ContentFragmentInjector {
    void injectContentFragment(NotificationsListFragment contentFragment);
}
