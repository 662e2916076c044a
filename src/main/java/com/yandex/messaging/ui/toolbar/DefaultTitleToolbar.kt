/*
 * Provides a titled toolbar with the default configuration, no back button and a title inset 16 dp
 * from the start edge.
 */
package com.yandex.messaging.ui.toolbar

import android.app.Activity

import density.DensityUtils

import javax.inject.Inject

open class DefaultTitleToolbar @Inject constructor(
    activity: Activity
) : ToolbarWithTitleUi(
    activity,
    toolbarConfig = ToolbarConfigs.Default.create(),
    titleStartMarginPx = DensityUtils.getDpToPx(16),
    baseBackButtonBrick = null
)
