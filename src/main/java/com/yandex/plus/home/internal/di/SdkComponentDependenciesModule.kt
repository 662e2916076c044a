/*
 * Immutable holder for the objects a host supplies to build an SDK component.
 */
package com.yandex.plus.home.internal.di

import app.webview.bridge.BridgeMessageHandler
import com.yandex.plus.home.api.lifecycle.ActivityLifecycle
import app.loading.LoadingAnimationController
import plus.payment.PaymentMethodsFacade

internal data class SdkComponentDependenciesModule(
    val paymentMethodsFacade: PaymentMethodsFacade,
    val activityLifecycle: ActivityLifecycle,
    val homeLoadingAnimationController: LoadingAnimationController?,
    val panelLoadingAnimationController: LoadingAnimationController?,
    val selectedCardIdProvider: () -> String?,
    val messagesAdapter: BridgeMessageHandler,
)
