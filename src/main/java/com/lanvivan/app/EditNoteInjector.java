/*
 * Hilt entry point installed in the activity component; the generated component implements it so
 * that EditNoteActivity can be member-injected through injectEditNoteActivity.
 */
package com.lanvivan.app;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = EditNoteActivity.class)
public interface EditNoteInjector {
    void injectEditNoteActivity(EditNoteActivity editNoteActivity);
}
