/*
 * Builds an SDK home component for a given activity, passing the activity's lifecycle and the
 * injected payment methods facade as dependencies.
 */
package com.lanvivan.core.plus.home

import androidx.activity.ComponentActivity
import com.yandex.plus.home.api.lifecycle.LifecycleOwnerActivityLifecycle
import component.HomeSdkComponent
import component.PlusHomeSdk
import javax.inject.Inject
import plus.payment.PaymentMethodsFacade

class PlusHomeSdkComponentFactory @Inject constructor(
    private val plusHomeSdk: PlusHomeSdk,
    private val plusPaymentMethodsFacade: PaymentMethodsFacade,
) {

    /**
     * Wraps the activity in LifecycleOwnerActivityLifecycle, and each call creates a new
     * dependencies object.
     */
    private fun createLifecycleArgs(activity: ComponentActivity): HomeSdkComponent.ComponentDependencies {
        val args = HomeSdkComponent.ComponentDependencies(
            activityLifecycle = LifecycleOwnerActivityLifecycle(activity),
            paymentMethodsFacade = plusPaymentMethodsFacade,
        )

        return args
    }

    /**
     * PlusHomeActivity.onCreate calls this with itself as the activity.
     */
    fun createComponent(activity: ComponentActivity): HomeSdkComponent {
        return plusHomeSdk.createHomeComponent(
            dependencies = createLifecycleArgs(activity)
        )
    }

}
