/*
 * Binds DefaultLoadingBinder over a LoadingView to a Loading state with canCancel true, shows it
 * in a SlabContainer and clicks the back button. It then checks that the button is visible and
 * that the click sent exactly one Cancel event through BouncerWishProcessor. The processor's state
 * flow is collected on an unconfined scope from before the click, and that scope is cancelled
 * before the assertions.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.evraro.slab.SlabContainer
import com.evraro.slab.SlotView
import com.yandex.passport.internal.network.UrlOverride
import com.yandex.passport.internal.properties.PassportPropertiesImpl
import com.yandex.passport.internal.properties.ProgressPropertiesImpl
import com.yandex.passport.internal.ui.bouncer.BouncerWishProcessor
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvent
import com.yandex.passport.internal.ui.bouncer.model.BouncerState4
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The bouncer's loading slab: a loading state that may be cancelled shows the back button, which cancels. */
@RunWith(RobolectricTestRunner::class)
class DefaultLoadingBinderTest {

    @Test
    fun cancellableLoadingShowsBackButtonThatCancels() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The binder sends its events into this processor, and the test reads them back from
        // getStateFlow.
        val wishSource = BouncerWishProcessor(activity)
        val wishes = mutableListOf<BouncerEvent>()
        val collector = CoroutineScope(Dispatchers.Unconfined)
        // Unconfined runs collect at once inside launch, so the subscription exists before
        // anything is bound or clicked.
        collector.launch { wishSource.getStateFlow().collect { wishes += it } }
        // Every field is null, empty or false, so the loading view gets no app-specific settings.
        val properties = PassportPropertiesImpl(
            credentialsMap = emptyMap(), masterCredentialsMap = emptyMap(), applicationPackageName = null,
            applicationVersion = null, applicationVersionCode = null, applicationClid = null, deviceGeoLocation = null,
            deviceGeoLocations = emptyList(), productLocation = emptyList(), okHttpClientBuilder = OkHttpClient.Builder(),
            legalRulesUrl = null, legalConfidentialUrl = null, pushTokenProvider = null,
            pushTokenProviders = emptyList(), isAccountSharingEnabled = null, defaultLoginProperties = null,
            loggingDelegate = null, assertionDelegate = null, preferredLocale = null, urlOverride = UrlOverride(emptyMap()),
            locationsUrlOverride = emptyMap(), twoFactorOtpProvider = null, origin = null, isSaveOnlyLocal = false,
            isSupportWebAuthN = false, isWhiteLabel = false, additionalMetricParams = emptyMap(),
            vpnBlockerAdditionalParams = emptyMap(),
        )
        // The plain LoadingView, which exposes the back button the binder drives.
        val view = LoadingView(activity, ProgressPropertiesImpl(), properties)
        val binder = DefaultLoadingBinder(view, wishSource)
        val container = SlabContainer(SlotView(activity))
        activity.setContentView(container.root)

        // canCancel true is the case in which the back button must be shown.
        binder.bind(BouncerState4.Loading(canCancel = true))
        container.setSlab(binder)
        // Lets the slab's attach and binding finish before the click.
        shadowOf(Looper.getMainLooper()).idle()
        view.getBackButton().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Cancelling the collector freezes the list before it is checked.
        collector.cancel()

        // Visibility is read after the click, so the click must not hide the button.
        assertEquals(View.VISIBLE, view.getBackButton().visibility)
        // Exactly one event, Cancel, so the click sends nothing else.
        assertEquals(listOf<BouncerEvent>(BouncerEvent.Cancel), wishes)
    }
}
