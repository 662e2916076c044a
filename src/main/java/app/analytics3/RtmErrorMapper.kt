package app.analytics3

import app.analytics2.RtmErrorBuilder
import com.yandex.plus.core.analytics.RtmError
import org.json.JSONObject

/**
 * Builds an [RtmError] from a message and its raw params map.
 *
 * sdk_version, service and page_url fill their own fields; all non-reserved
 * params go into the additional JSON.
 */
class RtmErrorMapper : RtmErrorBuilder {
    
    /**
     * A null params map still yields an error with only version_supported in additional.
     */
    override suspend fun buildRtmError(message: String?, params: Map<String, Any?>?): RtmError {
        // Values of any type are turned to strings through toString for the typed fields.
        val sdkVersion = params?.get(SDK_VERSION_KEY)
        val service = params?.get(SERVICE_KEY)
        val pageUrl = params?.get(PAGE_URL_KEY)
        val additionalJson = JSONObject()
        
        // Add remaining params to additional after filtering reserved/internal keys
        params?.forEach { (key, value) ->
            if (key !in reservedKeys) {
                // A value the JSON object rejects is skipped, so one bad param never fails the
                // whole build.
                try {
                    additionalJson.put(key, value)
                } catch (e: Exception) {
                    // Skip values that cannot be put into JSONObject
                }
            }
        }
        
        // Add version_supported
        additionalJson.put(VERSION_SUPPORTED_KEY, true)
        
        // Reserved keys other than the three read above, such as puid or _meta, are dropped
        // entirely.
        return RtmError(
            message = message,
            version = sdkVersion?.toString(),
            service = service?.toString(),
            additional = additionalJson.toString(),
            url = pageUrl?.toString()
        )
    }
    
    companion object {
        private const val SDK_VERSION_KEY = "sdk_version"
        private const val SERVICE_KEY = "service"
        private const val PAGE_URL_KEY = "page_url"
        private const val URL_KEY = "url"
        private const val PUID_KEY = "puid"
        private const val TESTIDS_KEY = "testids"
        private const val TRIGGERED_TESTIDS_KEY = "triggered_testids"
        private const val META_KEY = "_meta"
        private const val VERSION_SUPPORTED_KEY = "version_supported"

        /**
         * A param with any of these keys never reaches the additional JSON; version_supported is
         * not listed, so it is written last and always ends as true.
         */
        private val reservedKeys = setOf(
            SDK_VERSION_KEY,
            SERVICE_KEY,
            PAGE_URL_KEY,
            URL_KEY,
            PUID_KEY,
            TESTIDS_KEY,
            TRIGGERED_TESTIDS_KEY,
            META_KEY
        )
    }
}
