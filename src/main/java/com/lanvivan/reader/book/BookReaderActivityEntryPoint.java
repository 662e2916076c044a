/*
 * Hilt entry point installed in the activity component; the generated component implements
 * injectActivity to fill a BookReaderActivity's injectable fields.
 */
package com.lanvivan.reader.book;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = BookReaderActivity.class)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface BookReaderActivityEntryPoint {

  void injectActivity(BookReaderActivity activity);
}
