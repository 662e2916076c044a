/*
 * Feeds the Date header of each HTTP response to TimeSynchronizer as a server time sample. Device
 * time is taken before the request goes out, the header is parsed once the response returns, and
 * both go to synchronize. Parse and processing errors are only logged, and the response is
 * returned unchanged either way.
 */
package app.sync

import com.lanvivan.common.logger.Logger
import dagger.Lazy
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

internal class ServerTimeInterceptor @Inject constructor(
    private val timeManagerLazy: Lazy<TimeSynchronizer>
) : Interceptor {

    companion object {
        private const val HTTP_HEADER_DATE = "Date"
        private const val DATE_FORMAT = "EEE, dd MMM yyyy HH:mm:ss zzz"
    }

    /**
     * The synchronizer is fetched on the first intercept, not at construction.
     */
    private val timeManager by lazy { timeManagerLazy.get() }

    @Throws(ParseException::class)
    private fun parseServerDate(dateString: String): Long? {
        // A new formatter per call means concurrent requests share no SimpleDateFormat state;
        // Locale.US lets English day and month names parse under any device locale.
        val format = SimpleDateFormat(DATE_FORMAT, Locale.US)

        return format.parse(dateString)?.time
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestTime = timeManager.getDeviceTimeMillis()
        val response = chain.proceed(chain.request())

        val serverDate = response.header(HTTP_HEADER_DATE)

        if (serverDate != null) {
            try {
                val serverTime = parseServerDate(serverDate)

                if (serverTime != null) {
                    timeManager.synchronize(serverTimeMillis = serverTime, deviceTimeBeforeRequestMillis = requestTime)
                }
            } catch (ex: ParseException) {
                val message = "sync/serverTime/parseTimeError"

                Logger.e(Logger.Priority.ERROR, message, null, ex)
            } catch (ex: Throwable) {
                val message = "sync/serverTime/processTimeError"

                Logger.e(Logger.Priority.ERROR, message, null, ex)
            }
        }

        return response
    }
}
