package com.lanvivan.core.ui.utils

import android.app.Activity

/**
 * The name a screen is tracked under: the activity's class name without its package.
 */
fun getScreenName(activity: Activity): String = activity.javaClass.simpleName
