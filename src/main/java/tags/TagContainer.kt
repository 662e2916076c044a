package tags

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router

/**
 * One navigation container: the router that takes commands and the holder of the navigator that
 * carries them out.
 */
class TagContainer private constructor(private val cicerone: Cicerone<Router>) {

    val router: Router
        get() = cicerone.router

    val navigatorHolder: NavigatorHolder
        get() = cicerone.getNavigatorHolder()

    companion object {
        @JvmStatic
        fun create(): TagContainer = TagContainer(Cicerone.create())
    }
}
