package component

import java.net.URI

/** The subscription SDK's home entry point: it builds a home component per activity. */
interface PlusHomeSdk {

    fun createHomeComponent(dependencies: HomeSdkComponent.ComponentDependencies): HomeSdkComponent

    companion object {
        /** A deep link is a URL with a scheme; anything else (an empty string too) opens the home page. */
        @JvmStatic
        fun isDeeplink(url: String): Boolean =
            url.isNotBlank() && runCatching { URI(url).scheme != null }.getOrDefault(false)
    }
}
