/*
 * Hosts a banner composable inside a classic Android view hierarchy. Callers set the banner,
 * callbacks and loading flag through plain properties, and each property is backed by a Compose
 * state, so any assignment recomposes Content. Nothing is drawn until a banner has been assigned.
 */
package com.lanvivan.feature.showcase.content.presentation.section

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import app.theme.LanvivanTheme
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.BannerCommunication
import crm.banner.CrmBannerActions

class BannerSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Starts as null, so the view renders nothing until the bannerCommunication property is set.
     */
    private val bannerCommunicationState = mutableStateOf<BannerCommunication?>(null)
    var bannerCommunication: BannerCommunication?
        get() =
            bannerCommunicationState.value
        set(bannerCommunication) {
            bannerCommunicationState.value = bannerCommunication
        }

    /**
     * Starts as CrmBannerActions.DEFAULT, so Content has callbacks to pass even when none were
     * assigned.
     */
    private val callbacksState = mutableStateOf(
        CrmBannerActions.DEFAULT,
    )
    var callbacks: CrmBannerActions
        get() =
            callbacksState.value
        set(callbacks) {
            callbacksState.value = callbacks
        }

    private val loadingState = mutableStateOf(false)
    var loading: Boolean
        get() = loadingState.value
        set(loading) {
            loadingState.value = loading
        }

    /**
     * Only a getter is exposed outside the class, and the state starts as true.
     */
    private val visibleState = mutableStateOf(true)
    val visible: Boolean
        get() = visibleState.value

    @Composable
    override fun Content() {
        LanvivanTheme.ProvideLanvivanTheme {
            // A null banner makes the themed block emit nothing, so the view has no content until
            // a banner is set.
            bannerCommunication?.let {
                BannerSection(
                    bannerCommunication = it,
                    isLoading = loading,
                    isVisible = visible,
                    callbacks = callbacks,
                )
            }
        }
    }
}
