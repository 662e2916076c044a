/*
 * Hilt entry point on the activity component; CreateBookshelfActivityBase.inject casts the
 * generated component to this and calls injectActivity at most once.
 */
package com.lanvivan.app.bookshelf.create;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(
   topLevelClass = CreateBookshelfActivity.class
)
@GeneratedEntryPoint
public interface CreateBookshelfActivityEntryPoint {
   void injectActivity(CreateBookshelfActivity activity);
}
