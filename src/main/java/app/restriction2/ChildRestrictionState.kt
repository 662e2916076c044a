/*
 * Holds child-restriction settings and derives a display name and whether a mode restriction with
 * a PIN applies.
 */
package app.restriction2

import com.lanvivan.core.model.AgeRestriction

data class ChildRestrictionState(
  val isActive: Boolean = false,
  val ageRestriction: AgeRestriction? = null,
  val modeAgeRestriction: AgeRestriction?  = null,
  val pinExists: Boolean = false,
  val isChildMode: Boolean = false
) {

  /**
   * Empty string when the restriction is inactive or when no age restriction is set.
   */
  val ageRestrictionName: String
    get() = if (isActive) {
      ageRestriction?.name ?: ""
    } else {
      ""
    }

  fun hasModeRestrictionPin(): Boolean {
    return modeAgeRestriction != null && pinExists
  }
}
