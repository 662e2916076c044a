package com.lanvivan.app.views

import android.view.View
import androidx.annotation.IdRes

/**
 * Looks the child view up by id on first use (after the layout is inflated) and keeps it.
 */
fun <V : View> View.bindView(@IdRes id: Int): Lazy<V> = lazy(LazyThreadSafetyMode.NONE) { findViewById<V>(id)!! }
