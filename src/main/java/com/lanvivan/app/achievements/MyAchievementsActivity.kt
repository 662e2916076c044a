/*
 * Hosts MyAchievementsFragment alone under a toolbar, setting the title and tracking the screen on
 * each resume.
 */
package com.lanvivan.app.achievements

import android.os.Bundle
import com.lanvivan.R
import com.lanvivan.architecture.activity.BaseActivity
import com.lanvivan.core.ui.utils.ViewExtensions
import databinding.ActivityToolbarFragmentBinding

class MyAchievementsActivity : BaseActivity() {

    private val binding by viewBinding(ActivityToolbarFragmentBinding::inflate)

    private val toolbar by lazy {
        binding.appBar.confirmedHorizontalPaddingToolbar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ViewExtensions.setupToolbar(this, toolbar)
        // The !! throws if no action bar is set once setupToolbar has run.
        supportActionBar!!.setTitle(R.string.achievements_toolbar_title)

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(binding.container.id, MyAchievementsFragment(), "MyAchievementsFragment")
                .commit()
        }
    }

    override fun onResume() {
        super.onResume()

        MyAchievementsTracking.trackScreen(this)
    }
}
