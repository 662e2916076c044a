/*
 * Pairs an optional action with document settings as an ActionSuccess result.
 */
package app.feedback

import action.Action
import document.DocumentSettings

data class Feedback(val action: Action?, val shared: DocumentSettings) : ActionSuccess
