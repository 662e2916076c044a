/*
 * Opens the poll option screen by putting the arguments' bundle into the intent extras of
 * PollOptionInfoActivity, which reads them back in onCreate.
 */
package app.poll

import android.app.Activity
import android.content.Intent

interface PollOptionInfoRouter {

    fun open(args: PollOptionInfoArguments)

    class ActivityRouter(
        private val activity: Activity,
    ) : PollOptionInfoRouter {
        override fun open(args: PollOptionInfoArguments) {
            activity.startActivity(
                Intent(activity, PollOptionInfoActivity::class.java)
                    .apply { putExtras(args.toBundle()) }
            )
        }
    }
}
