/*
 * Declares the activity-component entry point that Hilt_Book2BaseActivity casts its component to
 * when it injects a Book2BaseActivity's fields.
 */
package com.lanvivan.app.book2;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = Book2BaseActivity.class)
@GeneratedEntryPoint
public interface Book2BaseActivityInjector {
  void injectBook2BaseActivity(Book2BaseActivity arg0);
}
