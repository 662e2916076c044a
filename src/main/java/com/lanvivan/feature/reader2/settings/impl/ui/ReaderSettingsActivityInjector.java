/*
 * Declares an entry point installed in the activity component, through which
 * ReaderSettingsBaseActivity passes the ReaderSettingsActivity instance to have its fields
 * injected.
 */
package com.lanvivan.feature.reader2.settings.impl.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = ReaderSettingsActivity.class)
public interface ReaderSettingsActivityInjector {
    void inject(ReaderSettingsActivity readerSettingsActivity);
}
