// Stand-in for the car platform's auth SDK helper (outside code of the app's maker that no registry
// serves): it marks an intent to the car's sign-in and Plus screens with the package of the app
// that sends it.
package auto.intent

import android.content.Context
import android.content.Intent

object IntentExtras {

    const val EXTRA_PACKAGE_NAME = "package_name"

    fun addExtras(intent: Intent, context: Context) {
        intent.putExtra(EXTRA_PACKAGE_NAME, context.packageName)
    }
}
