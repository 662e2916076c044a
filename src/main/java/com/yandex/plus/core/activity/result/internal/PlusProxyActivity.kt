/*
 * Declares an internal ComponentActivity whose ActivityResultViewModel is created lazily by
 * viewModels() and scoped to this activity.
 */
package com.yandex.plus.core.activity.result.internal

import activity.result.ActivityResultViewModel
import androidx.activity.ComponentActivity
import androidx.activity.viewModels

internal class PlusProxyActivity : ComponentActivity() {

    val viewModel: ActivityResultViewModel by viewModels()
}
