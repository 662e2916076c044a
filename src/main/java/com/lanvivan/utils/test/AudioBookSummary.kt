package com.lanvivan.utils.test

import android.app.Activity
import com.lanvivan.common.logger.Logger
import toast.showToast

/**
 * The test screen's entry to an audiobook summary. This build holds no audiobook summary screen, so
 * the request is logged and the tester is told so.
 */
object AudioBookSummary {
    fun open(activity: Activity) {
        Logger.w("AudioBookSummary", "open(): no audiobook summary screen in this build")
        activity.showToast("Audiobook summary: no screen in this build")
    }
}
