package com.lanvivan.architecture.activity

import android.os.Bundle
import app.fragment.FragmentScreen2
import com.lanvivan.core.ui.R
import com.lanvivan.core.ui.utils.gone

/**
 * A fragment host showing one screen: the fragment of the screen that createScreen gives goes into
 * the container. The screen's fragment brings its own toolbar, so the host's stays hidden (the
 * screen's title is its key on the back stack, not a caption).
 */
abstract class ScreenActivityBase : BaseFragmentActivity() {

    abstract fun createScreen(): FragmentScreen2

    /** Overridden by the screen's Hilt base, which injects the screen through its own entry point. */
    protected open fun injectIfNeeded() {
        super.inject()
    }

    override fun inject() {
        injectIfNeeded()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screen = createScreen()
        toolbar.gone()
        // After a re-creation the fragment manager has put the screen's fragment back itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, screen.fragment, SCREEN_TAG)
                .commit()
        }
    }

    private companion object {
        const val SCREEN_TAG = "screen"
    }
}
