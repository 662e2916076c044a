/*
 * Exposes on the fragment component the call that sets BookUsersFragment's fields;
 * HiltFragmentBase.inject() casts the component to this interface.
 */
package com.lanvivan.app.users;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BookUsersFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentEntryPoint {
  void injectFragment(BookUsersFragment uncheckedCastParam);
}
