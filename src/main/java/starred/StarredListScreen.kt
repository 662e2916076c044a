package starred

import android.app.Activity
import app.activity.ActivityComponentProvider
import app.navigation3.BrickFragment

class StarredListScreen(
    activity: Activity,
    activityComponentAsync: ActivityComponentProvider,
) : BrickFragment<StarredListComponent>(activity, activityComponentAsync) {

    /**
     * The activity component is loaded first, then the screen component is built from this
     * fragment and its arguments; navArgs must be a StarredListArguments or the cast throws.
     */
    override suspend fun loadComponent(): StarredListComponent {
        val component = getActivityComponent().load()
        return component.starredList()
            .fragment(this)
            .args(navArgs as StarredListArguments)
            .build()
            .component()
    }

}
