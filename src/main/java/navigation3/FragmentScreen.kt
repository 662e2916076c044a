package navigation3

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import navigation.Screen

/**
 * The public interface of a [Screen] returning [Fragment].
 */
interface FragmentScreen : Screen {

    /**
     * Called to obtain the [Fragment] to show.
     */
    fun createFragment(factory: FragmentFactory): Fragment

    /**
     * When true the fragment replaces the container's content, otherwise it is added to it.
     */
    val isReplacing: Boolean

    companion object Factory {

        /**
         * Screens replace the container's content by default. Without a key, the name is the
         * creator's class name. FragmentNavigator uses that name as both the fragment tag and the
         * back-stack name.
         */
        fun createScreen(
            key: String? = null,
            replacing: Boolean = true,
            fragmentCreator: Creator<FragmentFactory, Fragment>,
        ): FragmentScreen = object : FragmentScreen {
            override val screenKey: String = key ?: fragmentCreator.javaClass.name
            override val isReplacing: Boolean = replacing
            override fun createFragment(factory: FragmentFactory): Fragment = fragmentCreator.create(factory)
        }
    }
}
