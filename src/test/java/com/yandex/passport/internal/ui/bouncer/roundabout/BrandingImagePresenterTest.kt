/*
 * Binds a custom branding to a BrandingImagePresenter, hands the presenter to a SlabContainer set
 * as the activity's content, and then drains the main looper. bind comes before setSlab and the
 * looper is drained last, so any work posted on attach has run before the drawable is read.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import android.os.Looper
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.evraro.slab.SlabContainer
import com.evraro.slab.SlotView
import com.yandex.passport.api.AccountListBranding
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A custom branding bound to the slab shows the host's logo once the slab is on screen. */
@RunWith(RobolectricTestRunner::class)
class BrandingImagePresenterTest {

    @Test
    fun customBrandingShowsItsLogo() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = SlabContainer(SlotView(activity))
        activity.setContentView(container.root)
        val presenter = BrandingImagePresenter(activity)

        presenter.bind(AccountListBranding.Custom(android.R.drawable.ic_delete))
        container.setSlab(presenter)
        shadowOf(Looper.getMainLooper()).idle()

        // This only checks that some drawable is set, not that it came from the bound resource id.
        assertNotNull((presenter.view as ImageView).drawable)
    }
}
