/*
 * Bundles the start-up options for a web chat, defaulting to the system locale, no listening on
 * start, no deeplink or initial text, headful header and footerful footer.
 */
package webchat.params

import app.footer.FooterStyle
import app.screen3.WindowMode
import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

data class WebChatInitialProperties(
    val locale: Locale = Locale.getDefault(),
    val listenOnStart: Boolean = false,
    val startAliceDeeplink: AliceStartDeeplink? = null,
    val initialChatText: String? = null,
    val headerMode: WindowMode = WindowMode.HeadfulMode.instance,
    val footerMode: FooterStyle = FooterStyle.Footerful.INSTANCE,
    val appStyle: String? = null,
) {

    /**
     * Only this nested type is serializable. Its fixed serial name keeps its encoded form apart
     * from its package.
     */
    @Serializable
    @SerialName("com.yandex.quark.webchat.params.WebChatInitialProperties.AliceStartDeeplink")
    data class AliceStartDeeplink(val text: String)

    companion object
}
