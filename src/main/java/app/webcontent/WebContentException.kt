/*
 * Exception that keeps the failing web content and optional details alongside the message and
 * cause.
 */
package app.webcontent

import com.yandex.plus.bdui.plus.content.PlusWebContent
import dispatch.Action2

class WebContentException(
    message: String?,
    cause: Throwable?,
    val content: PlusWebContent,
    val details: Action2?,
) : Exception(message, cause)
