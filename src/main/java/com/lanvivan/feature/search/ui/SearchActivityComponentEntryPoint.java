/*
 * Entry point installed in the activity component. Search2BaseActivity casts its generated
 * component to this type and calls injectSearch2Activity to fill the activity's fields.
 */
package com.lanvivan.feature.search.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point used to inject Search2Activity.
 */
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = Search2Activity.class)
@GeneratedEntryPoint
public interface SearchActivityComponentEntryPoint {
    void injectSearch2Activity(Search2Activity search2Activity);
}
