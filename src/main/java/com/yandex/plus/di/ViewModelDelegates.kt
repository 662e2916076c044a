/*
 * Public entry points for writing `val x by activityViewModelProperty { ... }` or the fragment
 * form, keeping the delegate classes internal.
 */
package com.yandex.plus.di

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

public fun <T : Any> ComponentActivity.activityViewModelProperty(factory: () -> T): ReadOnlyProperty<ComponentActivity, T> =
    ActivityViewModelProperty(this, factory)

public fun <T : Any> Fragment.fragmentViewModelProperty(factory: () -> T): ReadOnlyProperty<Fragment, T> =
    FragmentViewModelProperty(this, factory)
