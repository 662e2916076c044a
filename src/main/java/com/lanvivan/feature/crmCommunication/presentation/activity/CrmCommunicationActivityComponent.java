/*
 * Entry point installed in the activity component for CrmCommunicationActivity; the activity base
 * casts the generated component to it and calls injectActivity.
 */
package com.lanvivan.feature.crmCommunication.presentation.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CrmCommunicationActivity.class
)
@InstallIn(
    ActivityComponent.class
)
@GeneratedEntryPoint
public interface CrmCommunicationActivityComponent {
  void injectActivity(CrmCommunicationActivity activity);
}
