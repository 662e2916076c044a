/*
 * Bundles the inputs that each contract factory receives; payload is optional and defaults to
 * null.
 */
package app.webcontent

import torvoza.EngineContext
import com.yandex.plus.bdui.plus.content.PlusWebContent
import dispatch.BlockState

data class WebViewBridgeArguments(
    val engineContext: EngineContext,
    val content: PlusWebContent,
    val documentContext: BlockState,
    val payload: Map<String, Any?>? = null,
)
