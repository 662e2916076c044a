/*
 * Builds the global search component for this fragment: the activity component's subcomponent
 * builder receives the fragment and its navigation arguments, and loadComponent returns that
 * builder's searchComponent.
 */
package app.chat.search

import android.app.Activity
import app.navigation3.BrickFragment
import com.yandex.messaging.activity.MessengerActivityComponent
import kotlinx.coroutines.Deferred

class AsyncActivityFragment(
    activity: Activity,
    activityComponentAsync: Deferred<MessengerActivityComponent>
) : BrickFragment(activity, activityComponentAsync) {
    override suspend fun loadComponent(): GlobalSearchComponent {
        return activityComponent.component()
            .builder()
            .fragment(this)
            .arguments(navArgs)
            .build()
            .searchComponent()
    }
}
