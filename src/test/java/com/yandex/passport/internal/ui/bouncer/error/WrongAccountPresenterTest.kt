/*
 * Builds an ErrorSlabLayout in a fresh activity, binds WrongAccountPresenter to the Idle state,
 * shows it in a SlabContainer and clicks its back button. It then checks the error message text,
 * that the click sent exactly one Retry event through BouncerWishProcessor, and how the layout
 * constrains the message and details views. An unconfined coroutine collects the processor's flow
 * from before the click, so no event is missed, and it is cancelled before the assertions so the
 * list stops changing.
 */
package com.yandex.passport.internal.ui.bouncer.error

import android.os.Looper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import com.evraro.slab.SlabContainer
import com.evraro.slab.SlotView
import com.yandex.passport.R
import com.yandex.passport.internal.properties.ProgressPropertiesImpl
import com.yandex.passport.internal.ui.bouncer.BouncerWishProcessor
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvent
import com.yandex.passport.internal.ui.bouncer.model.BouncerState4
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The wrong-account error slab: its message, its retry button and the details pinned below it. */
@RunWith(RobolectricTestRunner::class)
class WrongAccountPresenterTest {

    @Test
    fun idleShowsTheMessageAndTheButtonAsksToChooseAgain() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val layout = ErrorSlabLayout(
            activity,
            ErrorSlabView(activity),
            UnexpectedErrorView(activity, ProgressPropertiesImpl())
        )
        val wishSource = BouncerWishProcessor(activity)
        val wishes = mutableListOf<BouncerEvent>()
        // Dispatchers.Unconfined starts the collector at once inside launch, so it is subscribed
        // before the click.
        val collector = CoroutineScope(Dispatchers.Unconfined)
        collector.launch { wishSource.getStateFlow().collect { wishes += it } }
        val container = SlabContainer(SlotView(activity))
        activity.setContentView(container.root)
        val presenter = WrongAccountPresenter(layout, wishSource)

        // bind comes before setSlab, so the presenter already has its state when the container
        // shows it.
        presenter.bind(BouncerState4.Idle)
        container.setSlab(presenter)
        // Runs the attach and layout work queued on the main looper before the click.
        shadowOf(Looper.getMainLooper()).idle()
        layout.messageLayout.buttonBack.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        collector.cancel()

        assertEquals(
            activity.getString(R.string.passport_error_login_not_available),
            layout.messageLayout.errorMessage.text.toString()
        )
        // The list must hold Retry and nothing else.
        assertEquals(listOf<BouncerEvent>(BouncerEvent.Retry), wishes)
        // The details sit on the parent's bottom and the message ends on the details' top.
        val details = layout.detailsView.layoutParams as ConstraintLayout.LayoutParams
        val message = layout.messageLayout.root.layoutParams as ConstraintLayout.LayoutParams
        // ConstraintSet.PARENT_ID means the constraint refers to the parent ConstraintLayout
        // itself.
        assertEquals(ConstraintSet.PARENT_ID, details.bottomToBottom)
        assertEquals(layout.detailsView.id, message.bottomToTop)
        assertEquals(ConstraintSet.PARENT_ID, message.topToTop)
    }
}
