/*
 * Entry point installed in the activity component; casting that component to it gives the inject
 * method for a BlocknoteActivity.
 */
package com.lanvivan.feature.reader2.blocknote.impl;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BlocknoteActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface BlocknoteActivityInjector {
  void inject(BlocknoteActivity activity);
}
