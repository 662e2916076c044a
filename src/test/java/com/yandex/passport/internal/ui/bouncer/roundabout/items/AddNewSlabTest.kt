/*
 * Wires an AddNewSlab to a BouncerWishProcessor and collects every event from the processor's flow
 * into a list. The slab is bound with isAnotherAccount set, attached through a SlabContainer, and
 * its title is clicked. The collector runs on Dispatchers.Unconfined, so each emission is appended
 * synchronously on the emitting thread. The collector is cancelled before the asserts so the list
 * stops changing.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.evraro.slab.SlabContainer
import com.evraro.slab.SlotView
import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.BouncerWishProcessor
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvent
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

/** The roundabout's "add account" row: its wording after other accounts, and its click. */
@RunWith(RobolectricTestRunner::class)
class AddNewSlabTest {

    @Test
    fun rowAfterAccountsOffersAnotherAccountAndAsksToAddOne() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val wishSource = BouncerWishProcessor(activity)
        val wishes = mutableListOf<BouncerEvent>()
        val collector = CoroutineScope(Dispatchers.Unconfined)
        // Started before the click so the event the click produces reaches the list.
        collector.launch { wishSource.getStateFlow().collect { wishes += it } }
        val container = SlabContainer(SlotView(activity))
        activity.setContentView(container.root)
        val slab = AddNewSlab(activity, wishSource)

        slab.bind(RoundaboutSlabItem.AddNewSlabItem(isAnotherAccount = true))
        container.setSlab(slab)
        shadowOf(Looper.getMainLooper()).idle()
        // The click goes to the title view, which is the view whose text is checked below.
        slab.binding.title.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        collector.cancel()

        assertEquals(activity.getString(R.string.passport_acc_list_add_new_account_another), slab.binding.title.text)
        // Compares against a freshly built AddNewAccount, so this relies on that event's equals.
        // Exactly one event must have been collected.
        assertEquals(listOf<BouncerEvent>(BouncerEvent.AddNewAccount()), wishes)
    }
}
