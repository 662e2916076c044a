/*
 * Builds an Intent for a target class from a Bundle, or merges several Bundles into one Intent.
 */
package app.android

import android.content.Context
import android.content.Intent
import android.os.Bundle

fun Context.createIntent(clazz: Class<*>, extras: Bundle): Intent {
  return Intent(this, clazz).apply { replaceExtras(extras) }
}

/**
 * Bundles are merged in order, so a later bundle overwrites an earlier one's duplicate keys.
 */
fun Intent.putBundles(vararg bundles: Bundle): Intent {
  bundles.forEach { putExtras(it) }
  return this
}
