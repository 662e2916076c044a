/*
 * Base activity that shows one fragment under a toolbar, using a layout it registers through
 * BaseActivity's viewBinding. showFragment reuses a fragment found by its tag or creates a new
 * one, and places it in the container.
 */
package com.lanvivan.architecture.activity

import android.content.Context
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.di.AnalyticsFragment
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.core.ui.R
import com.lanvivan.databinding.ActivityBaseFragmentBinding
import javax.inject.Inject

abstract class BaseFragmentActivity : InjectableBaseActivity() {

    @Inject
    lateinit var analytics: EvgenAnalytics

    /** The screen's layout: a toolbar over the container the fragment is shown in. */
    private val binding by viewBinding(ActivityBaseFragmentBinding::inflate)

    /**
     * Reading toolbar before onCreate throws, because the binding is only inflated there.
     */
    val toolbar: Toolbar
        get() = binding.toolbar

    abstract class FragmentHostView : ActivityIntentBuilder {

        constructor(context: Context) : super(context)

        constructor(fragment: Fragment) : super(fragment)
    }

    fun showFragment(tag: String, createFragment: () -> AnalyticsFragment<*, *, *>) {
        // Reusing the fragment found by tag avoids a second instance under the same tag. commit is
        // asynchronous, so the fragment is not yet attached when this returns.
        val newFragment = supportFragmentManager.findFragmentByTag(tag) as? AnalyticsFragment<*, *, *> ?: createFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, newFragment, tag)
            .commit()
    }

    override fun onStart() {
        // Only calls super, so BaseActivity's session check still runs on every start.
        super.onStart()
    }
}
