package series

import app.analytics14.TrackerHolder
import com.lanvivan.app.users.UsersListActivity

/**
 * The series followers list's screen event, as the users list's other trackers send theirs
 * (com.lanvivan.app.users.UsersListActivityExtensionsKt). Written from its one caller; the screen
 * name is the list kind's name in snake case.
 */
fun UsersListActivity.trackSeriesFollowers(screenId: String? = this.screenId) =
    TrackerHolder.trackScreen(
        "series_followers",
        screenId
    )
