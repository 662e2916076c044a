package app.feedback

import app.feedbackmodel.Action2
import app.feedbackmodel.DocumentSettings

/**
 * action may be null; shared is always present.
 */
data class Feedback(val action: Action2?, val shared: DocumentSettings) : ActionSuccess
