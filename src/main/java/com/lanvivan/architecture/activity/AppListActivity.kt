package com.lanvivan.architecture.activity

import androidx.appcompat.widget.Toolbar
import databinding.ActivityToolbarWrapperBinding

/**
 * A list screen: a toolbar over the frame (R.id.wrapper) into which the screen adds its list
 * fragment.
 */
abstract class AppListActivity : BaseActivity() {

    private val binding by viewBindingDelegate(ActivityToolbarWrapperBinding::inflate)

    fun getToolbar(): Toolbar = binding.toolbar
}
