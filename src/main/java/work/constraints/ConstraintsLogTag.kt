/*
 * Builds the WorkConstraintsTracker log tag once and shares it.
 */
package work.constraints

import androidx.work.Logger

internal object ConstraintsLogTag {
  private val TAG = Logger.tagWithPrefix("WorkConstraintsTracker")

  fun getTag() = TAG
}
