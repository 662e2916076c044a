/*
 * Provides a titled toolbar that uses the injected configuration and a back button that is created
 * lazily, on first use, through dependency injection.
 */
package com.yandex.messaging.ui.toolbar

import android.app.Activity
import com.yandex.messaging.ui.toolbar.ToolbarBrick.ToolbarConfig

import dagger.Lazy

import javax.inject.Inject

class BackButtonToolbar @Inject constructor(
    activity: Activity,
    baseToolbarConfiguration: ToolbarConfig,
    baseBackButtonBrick: Lazy<BackButtonBrick>,
) : ToolbarWithTitleUi(activity, baseToolbarConfiguration, baseBackButtonBrick = baseBackButtonBrick)
