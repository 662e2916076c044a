/*
 * Bundles the view-model factory and activity component that Inject hands to its content lambda.
 */
package injection3

import androidx.lifecycle.ViewModelProvider
import com.yandex.messaging.activity.MessengerActivityComponent

data class Dependencies(
    val viewModelFactory: ViewModelProvider.Factory,
    val activityComponent: MessengerActivityComponent,
)
