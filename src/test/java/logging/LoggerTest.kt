/*
 * Checks that Logger.error reaches the app logger's listeners at ERROR priority, with the name of
 * the tag enum as the tag text. Only the last line received is compared.
 */
package logging

import com.lanvivan.common.logger.Logger as AppLogger
import org.junit.Assert.assertEquals
import org.junit.Test

class LoggerTest {

    private enum class Tag { SDK }

    @Test
    fun errorsGoThroughTheAppLoggerWithTheTagText() {
        val lines = mutableListOf<String>()
        AppLogger.addListeners(AppLogger.Listener { priority, tag, message, _ -> lines += "$priority $tag $message" })

        Logger.error(Tag.SDK, "load failed")

        assertEquals("ERROR SDK load failed", lines.last())
    }
}
