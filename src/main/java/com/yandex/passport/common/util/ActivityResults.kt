/*
 * Builds androidx ActivityResult values from a result code and an Intent or Bundle, and merges
 * bundles; a Bundle becomes an Intent by copying its entries as extras onto an empty Intent.
 */
package com.yandex.passport.common.util

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult

fun createActivityResult(resultCode: Int, intent: Intent? = null): ActivityResult {
    return ActivityResult(resultCode, intent)
}

fun createActivityResultFromBundle(resultCode: Int, data: Bundle): ActivityResult {
    return ActivityResult(resultCode, data.bundleToIntent())
}

/**
 * add is copied after base, so on equal keys add wins; two nulls give an empty Bundle.
 */
fun mergeBundles(base: Bundle?, add: Bundle?): Bundle = Bundle().apply {
    base?.let { putAll(it) }
    add?.let { putAll(it) }
}

fun Bundle.bundleToIntent(): Intent {
    return Intent().apply {
        putExtras(this@bundleToIntent)
    }
}
