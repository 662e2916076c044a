/*
 * Immutable UI state for the child-mode PIN screen; the pin counts as complete once its length
 * equals pinDigitCount, four by default.
 */
package app.di.modules2

data class ChildModePinState(
  val screenMode: ChildModeTitles = ChildModeTitles.SetupPinTitles,
  val pin: String = "",
  val pinDigitCount: Int = 4,
  val isPinShow: Boolean = false,
  val isPinError: Boolean = false,
) {
  val isCompleteDefaultScreen: Boolean
    get() = isPinComplete && screenMode == ChildModeTitles.SetupPinTitles

  val isPinComplete: Boolean
    get() = pin.length == pinDigitCount
}
