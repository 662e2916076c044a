package component

import androidx.activity.ComponentActivity
import app.plus.PlusHomeNavigator
import com.yandex.plus.home.api.lifecycle.ActivityLifecycle
import homebundle.PlusHomeBundle
import plus.payment.PaymentMethodsFacade

/**
 * The subscription SDK's home component for one activity: it builds the home container view that
 * the activity shows.
 */
interface HomeSdkComponent {

    fun builder(): HomeContainerBuilder

    interface HomeContainerBuilder {
        /**
         * The container lives as long as [activity]; [homeState] gives it its optional settings.
         */
        fun createHomeContainer(
            activity: ComponentActivity,
            homeState: HomeState.() -> Unit,
        ): PlusHomeNavigator
    }

    /** The optional settings a home container takes when it is created. */
    interface HomeState {
        fun onRetry(bundle: PlusHomeBundle)
    }

    fun interface ComponentProvider {
        fun buildComponent(): HomeSdkComponent
    }

    /** What the activity gives each component: its lifecycle and the payment methods. */
    class ComponentDependencies(
        val activityLifecycle: ActivityLifecycle,
        val paymentMethodsFacade: PaymentMethodsFacade,
    )
}
