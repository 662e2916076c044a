package analytics

import android.content.Context
import io.appmetrica.analytics.RtmConfig
import app.platform2.UuidUtils

internal class RtmConfigFactory(private val context: Context) {

    fun buildRtmConfig(userId: String?): RtmConfig {
        // The parsed user id is passed to RTM as its string form; the result of parse for a null
        // userId is passed through the same way.
        val userIdLong = UuidUtils.parse(userId)

        return RtmConfig.newBuilder()
            .withProjectName("messenger_android")
            .withUserId(userIdLong.toString())
            .withEnvironment(RtmConfig.Environment.PRODUCTION)
            .withVersionFlavor(context.packageName)
            .build()
    }

    companion object
}
