package analytics

import android.content.Context
import io.appmetrica.analytics.RtmConfig
import app.platform2.UuidUtils

internal class RtmConfigFactory(private val context: Context) {

    fun buildRtmConfig(userId: String?): RtmConfig {
        // The hashed user id is passed to RTM as its string form; the result of hashToLong for a null
        // userId is passed through the same way.
        val userIdLong = UuidUtils.hashToLong(userId)

        return RtmConfig.newBuilder()
            .withProjectName("messenger_android")
            .withUserId(userIdLong.toString())
            .withEnvironment(RtmConfig.Environment.PRODUCTION)
            .withVersionFlavor(context.packageName)
            .build()
    }

    companion object
}
