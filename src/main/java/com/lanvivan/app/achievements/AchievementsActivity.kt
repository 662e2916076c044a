/*
 * Shows achievements in two swipeable tabs with a shared toolbar. Tab titles come from a string
 * array. Under a child-content restriction the last title is dropped, which also removes the last
 * page. The pager adapter creates a fragment for each position, and the tab layout takes its
 * labels from that adapter.
 */
package com.lanvivan.app.achievements

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import checks.Checks
import com.lanvivan.R
import com.lanvivan.architecture.activity.BaseActivity
import com.lanvivan.core.ui.utils.ViewExtensions
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import restrictions.ChildContentRestrictionManager
import databinding.ActivityToolbarSimplePagerBinding

@AndroidEntryPoint
class AchievementsActivity : BaseActivity() {

    @Inject
    lateinit var childContentRestrictionManager: ChildContentRestrictionManager

    private val binding by viewBinding(ActivityToolbarSimplePagerBinding::inflate)

    private val toolbar by lazy {
        binding.appBar.confirmedHorizontalPaddingToolbar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(toolbar) {
            ViewExtensions.setupToolbar(this@AchievementsActivity, this)
            setTitle(R.string.achievements_toolbar_title)
        }

        val titles = resources.getStringArray(R.array.achievements_tab_titles).let {
            // Dropping a title lowers getCount. With two titles and a restriction, only position 0
            // (MyAchievementsFragment) remains.
            if (childContentRestrictionManager.isRestricted()) {
                it.dropLast(1)
            } else {
                it.toList()
            }
        }

        binding.container.adapter = TitlesPagerAdapter(supportFragmentManager, titles)
        binding.tabLayout.setupWithViewPager(binding.container)
    }

    override fun onResume() {
        super.onResume()

        AchievementsTracking.trackScreen(this)
    }

    private class TitlesPagerAdapter(fm: FragmentManager, private val titles: List<String>) :
        FragmentPagerAdapter(fm) {

        /**
         * Only positions 0 and 1 have a fragment. Any higher position goes to Checks.unreachable,
         * so the title list must stay at two entries or fewer.
         */
        override fun getItem(position: Int) = when (position) {
            0 -> MyAchievementsFragment()
            1 -> AchievementsFragment()
            else -> Checks.unreachable()
        }

        override fun getPageTitle(position: Int) = titles[position]

        override fun getCount() = titles.size
    }
}
