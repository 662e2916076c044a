/*
 * Converts an array of key-value pairs into an Android Bundle using bundleOf.
 */
package app.android

import android.os.Bundle
import androidx.core.os.bundleOf

fun Array<out Pair<String, Any?>>.toBundle(): Bundle {
  return bundleOf(*this)
}
