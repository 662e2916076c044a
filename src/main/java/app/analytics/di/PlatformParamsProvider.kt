package app.analytics.di

import android.os.Build
import javax.inject.Inject

/**
 * Parameters of the device sent with every analytics event. They do not change while the app
 * runs, so they are built once.
 */
class PlatformParamsProvider @Inject constructor() {

    class Params(val params: Map<String, Any>)

    private val platformParams = Params(
        mapOf(
            "osFamily" to "android",
            "osVersion" to Build.VERSION.RELEASE,
            "vendorName" to Build.MANUFACTURER,
            "model" to Build.MODEL,
        )
    )

    fun provide(): Params = platformParams
}
