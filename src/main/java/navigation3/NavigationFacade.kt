package navigation3

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.github.terrakok.cicerone.androidx.Creator
import navigation.Screen

/**
 * A [Screen] that is shown by starting an activity.
 */
interface NavigationFacade : Screen {

    /**
     * Called to obtain intent to launch, which is later passed to the activity's startActivity.
     */
    fun createIntent(context: Context): Intent

    /**
     * An options bundle to pass to startActivity.
     */
    val extras: Bundle?

    companion object Factory {

        // Without a key, the screen name is the creator's class name. Two screens built from one
        // creator class then share a name.
        fun createScreen(
            key: String? = null,
            options: Bundle? = null,
            intentCreator: Creator<Context, Intent>,
        ): NavigationFacade = object : NavigationFacade {
            override val screenKey: String = key ?: intentCreator.javaClass.name
            override val extras: Bundle? = options
            override fun createIntent(context: Context): Intent = intentCreator.create(context)
        }
    }
}
