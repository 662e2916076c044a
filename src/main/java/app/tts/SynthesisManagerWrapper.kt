/*
 * Delegates every TimeSpentManager member to the injected manager, after setting that manager's
 * tag to synthesis.
 */
package app.tts

import timespentapi.TimeSpentManager
import javax.inject.Inject

public class SynthesisManagerWrapper @Inject constructor(
  private val manager: TimeSpentManager
): TimeSpentManager by manager {

  init {
    manager.tag = "synthesis"
  }
}
