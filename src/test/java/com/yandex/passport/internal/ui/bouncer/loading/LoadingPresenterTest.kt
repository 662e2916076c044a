/*
 * Runs one scenario twice, with hideCloseButton false and then true. LoadingPresenter is bound to
 * a WaitConnection state inside a SlabContainer, its back button is clicked, and the helper
 * reports whether Cancel reached the wish processor's flow. Cancel must arrive when closing is
 * allowed and must not arrive when the close button is hidden. Each run builds its own activity,
 * processor, collector and view, so events from the first run cannot reach the second.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import android.app.Activity
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.evraro.slab.SlabContainer
import com.evraro.slab.SlotView
import com.yandex.passport.common.coroutine.CoroutineScopes
import com.yandex.passport.internal.network.UrlOverride
import com.yandex.passport.internal.properties.PassportPropertiesImpl
import com.yandex.passport.internal.properties.ProgressPropertiesImpl
import com.yandex.passport.internal.sloth.NetworkStatusProvider
import com.yandex.passport.internal.ui.bouncer.BouncerWishProcessor
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvent
import com.yandex.passport.internal.ui.bouncer.model.BouncerState4
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The bouncer's wait-for-connection slab: while closing is allowed its back button cancels; else it sends nothing. */
@RunWith(RobolectricTestRunner::class)
class LoadingPresenterTest {

    @Test
    fun backButtonCancelsOnlyWhenClosingIsAllowed() {
        // The flag is inverted: hideCloseButton false means closing is allowed, so Cancel is
        // expected.
        assertEquals(true, backClickSendsCancel(hideCloseButton = false))
        assertEquals(false, backClickSendsCancel(hideCloseButton = true))
    }

    /**
     * Returns true when the click produced a Cancel; any other events in the list do not affect
     * the answer.
     */
    private fun backClickSendsCancel(hideCloseButton: Boolean): Boolean {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val wishSource = BouncerWishProcessor(activity)
        val wishes = mutableListOf<BouncerEvent>()
        val collector = CoroutineScope(Dispatchers.Unconfined)
        collector.launch { wishSource.getStateFlow().collect { wishes += it } }
        // Every field is null, empty or false, so the layout gets no app-specific settings.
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
        val view = LoadingLayout(activity, ProgressPropertiesImpl(), properties)
        // Both scope and activityScope return one unconfined scope, so NetworkStatusProvider's
        // coroutines start at once on the calling thread instead of waiting on a dispatcher.
        val scopes = object : CoroutineScopes {
            override val scope = CoroutineScope(Dispatchers.Unconfined)
            override fun activityScope(activity: Activity) = scope
        }
        val binder = LoadingPresenter(view, wishSource, NetworkStatusProvider(activity, scopes))
        // The interactor's network flow emits a single true and completes; the WaitConnection
        // state carries it.
        val interactor = object : LoadingInteractor {
            override val networkStatusFlow = flowOf(true)
        }
        val container = SlabContainer(SlotView(activity))
        activity.setContentView(container.root)

        // hideCloseButton goes straight into the state, and that flag decides whether the back
        // click cancels.
        binder.bind(BouncerState4.WaitConnection(hideCloseButton, interactor))
        container.setSlab(binder)
        shadowOf(Looper.getMainLooper()).idle()
        view.buttonBack.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Cancelling ends the subscription, so the check below sees only events sent up to the
        // click.
        collector.cancel()

        // The in check tests membership only.
        return BouncerEvent.Cancel in wishes
    }
}
