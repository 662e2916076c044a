/*
 * Base for browser launchers. createIntent is the overridable hook that builds a Custom Tabs
 * intent, and startBrowserForResult launches that intent from a fragment for a result.
 */
package app.browser

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.lanvivan.common.logger.Logger

abstract class BrowserUtils {

    fun startBrowserForResult(
        fragment: Fragment,
        url: String?,
        requestCode: Int,
    ) {
        // Blank or null URLs return without launching. Failures are logged at error priority
        // rather than thrown: IllegalStateException covers requireActivity on a fragment with no
        // activity, and ActivityNotFoundException covers a URL with no handler.
        if (url.isNullOrBlank()) return
        try {
            fragment.startActivityForResult(
                createIntent(fragment.requireActivity(), url), requestCode
            )
        } catch (error: NullPointerException) {
            val priority = Logger.Priority.ERROR
            if (priority >= Logger.minPriority) {
                Logger.log(priority, "BrowserUtils", "Activity not found!", error)
            }
        } catch (error: IllegalStateException) {
            val priority = Logger.Priority.ERROR
            if (priority >= Logger.minPriority) {
                Logger.log(priority, "BrowserUtils", "${error.message}", error)
            }
        } catch (error: ActivityNotFoundException) {
            val priority = Logger.Priority.ERROR
            if (priority >= Logger.minPriority) {
                Logger.log(priority, "BrowserUtils", "Unable to open browser, url = $url", error)
            }
        }
    }

    companion object {}

    /**
     * Creates a new factory on each call, using the caller's context.
     */
    open fun createIntent(context: Context, url: String): Intent {
        return CustomTabsIntentFactory(context).buildIntent(url)
    }

}
