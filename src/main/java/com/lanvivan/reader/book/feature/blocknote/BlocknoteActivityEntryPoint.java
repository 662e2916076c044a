/*
 * Hilt entry point in the activity component; the generated component implements
 * injectBlocknoteActivity to fill a BlocknoteActivity's injectable fields.
 */
package com.lanvivan.reader.book.feature.blocknote;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = BlocknoteActivity.class)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface BlocknoteActivityEntryPoint {

  void injectBlocknoteActivity(BlocknoteActivity activity);
}
