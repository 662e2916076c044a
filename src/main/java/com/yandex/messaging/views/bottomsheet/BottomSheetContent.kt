package com.yandex.messaging.views.bottomsheet

import android.os.Bundle
import android.view.View
import com.yandex.bricks.Brick

/**
 * A brick shown as the content of a bottom sheet (dialogs.BaseBottomSheetBrick.bottomSheet()).
 * Written from its implementers (MessageMenuBrick, ChooseStatusDurationBrick): the brick itself,
 * an optional container view, the arguments it is opened with, and its sheet configuration.
 */
interface BottomSheetContent {
    fun asBrick(): Brick

    fun getContainerView(): View? = null

    /** Takes the arguments the sheet opens this content with, before it is attached. */
    fun restoreState(params: Bundle?) {
    }

    fun getNavConfiguration(): NavConfiguration = NavConfiguration()
}
