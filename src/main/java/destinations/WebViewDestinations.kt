package destinations

import com.github.terrakok.cicerone.Screen
import com.lanvivan.architecture.navigation.DeepLinkScreenParams

/**
 * The screens the web view screen opens.
 */
interface WebViewDestinations {

    /** The screen a link of the app, followed inside a web page, resolves to. */
    fun deepLinkScreen(params: DeepLinkScreenParams): Screen
}
