/*
 * Hosts the thread list in a slot of the activity. loadComponent waits for the activity component,
 * builds a thread list component from the navigation arguments and this fragment, and returns its
 * presenter. When the brick is ready, onReady scrolls it to the top. Incoming window insets pad
 * the view by the system bars.
 */
package com.yandex.messaging.ui.threadlist

import android.app.Activity
import android.view.View
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat
import com.yandex.messaging.R
import app.navigation3.BrickFragment
import com.yandex.messaging.activity.MessengerActivityComponent
import kotlinx.coroutines.Deferred

internal class ThreadListActivityDelegate(
    activity: Activity,
    activityComponentAsync: Deferred<MessengerActivityComponent>
) : BrickFragment(activity, activityComponentAsync) {

    private val slotId = R.id.thread_list_slot

    override fun getContainerSlotId() = slotId

    /**
     * Does nothing unless the finished brick is a ThreadListBrick2.
     */
    override fun onReady() {
        (completedBrick as? ThreadListBrick2)?.scrollToTop()
    }

    override fun applyInsets(v: View, insets: WindowInsets): WindowInsets {
        val insetsCompat = WindowInsetsCompat.toWindowInsetsCompat(insets)
        val systemBarsInsets = insetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(
            systemBarsInsets.left,
            systemBarsInsets.top,
            systemBarsInsets.right,
            systemBarsInsets.bottom,
        )
        // The insets are returned as received after padding, not consumed.
        return insets
    }

    /**
     * navArgs must be ThreadListArguments, or the cast throws before any component is built.
     */
    override suspend fun loadComponent(): Any {
        return activityComponent
            .await()
            .threadListComponentBuilder()
            .uiState(navArgs as ThreadListArguments)
            .fragment(this)
            .build()
            .provideThreadListPresenter()
    }
}
