package app.logging5

import com.yandex.rtc.common.logger.Logger
import com.yandex.rtc.common.logger.LoggerDelegate
import com.yandex.rtc.common.logger.SessionLogger

/**
 * Создаёт тегированные [SessionLogger], делегирующие записи в переданный [LoggerDelegate].
 *
 * @param prefix Значение, передаваемое вторым аргументом в каждый создаваемый [SessionLogger]; при null используется "-".
 */
class TaggedLoggerFactory(
    private val delegate: LoggerDelegate,
    prefix: String?,
) {
    /**
     * Substitutes "-" for a null prefix so every SessionLogger receives a non-null prefix.
     */
    private val prefix = prefix ?: "-"

    fun createLogger(tag: String): Logger =
        SessionLogger(delegate, prefix, tag)
}
