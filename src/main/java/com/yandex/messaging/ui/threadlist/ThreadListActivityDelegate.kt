package com.yandex.messaging.ui.threadlist

import android.app.Activity
import android.view.View
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat
import com.yandex.messaging.R
import concurrent.ActivityComponentProvider
import app.navigation3.BrickFragment

internal class ThreadListActivityDelegate(
    activity: Activity,
    activityComponentAsync: ActivityComponentProvider
) : BrickFragment(activity, activityComponentAsync) {

    private val slotId = R.id.thread_list_slot

    override fun getContainerSlotId() = slotId

    override fun onContentReady() {
        // Scrolls to the top once content is ready. Nothing happens if the brick is not completed
        // yet.
        getCompletedBrick<ThreadListBrick2>()?.scrollToTop()
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        val insetsCompat = WindowInsetsCompat.toWindowInsetsCompat(insets)
        val systemBarsInsets = insetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
        // Pads the container by the system bar insets so content stays clear of the status and
        // navigation bars.
        v.setPadding(
            systemBarsInsets.left,
            systemBarsInsets.top,
            systemBarsInsets.right,
            systemBarsInsets.bottom,
        )
        // The insets are returned unconsumed, so they still reach child views.
        return insets
    }

    override suspend fun loadComponent(): Any {
        return getActivityComponent()
            .get()
            .threadListBuilder()
            .arguments(navArgs as ThreadListArguments)
            .fragment(this)
            .build()
            .brick()
    }
}
