/*
 * A sealed set of web chat technical errors; a failed file chooser launch records its outcome
 * through errorName, so unlisted outcomes report their class name.
 */
package app.webchat.errors

import app.launcher.LaunchResult
import app.reporting.TechnicalError

sealed class WebChatFailure(
    subject: String,
    parameters: Map<String, Any>,
) : TechnicalError(subject, parameters) {

    class FileChooserLaunchFailed(
        error: LaunchResult,
    ) : WebChatFailure(
        subject = "webchat_file_chooser_launch_failed",
        parameters = mapOf(
            "error" to error.errorName(),
        ),
    )
}
