/*
 * Declares a Hilt entry point in the activity component, so the component can inject every
 * dependency of a QuotesGroupsListActivity through one method.
 */
package com.lanvivan.app;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = QuotesGroupsListActivity.class
)
public interface QuotesGroupsListActivityEntryPoint {
  void inject(QuotesGroupsListActivity quotesGroupsListActivity);
}
