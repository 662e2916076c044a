package com.lanvivan.feature.reader2.feature.blocknote;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point in the activity component that injects BlocknoteActivity.
 */
@OriginatingElement(topLevelClass = BlocknoteActivity.class)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface BlocknoteActivityEntryPoint {

  void injectBlocknoteActivity(BlocknoteActivity activity);
}
