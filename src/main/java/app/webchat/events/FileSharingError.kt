/*
 * Technical errors for the failing steps of sharing a file, each with a fixed event name and the
 * failing URI as its only parameter.
 */
package app.webchat.events

import app.reporting.TechnicalError

/**
 * Sealed, so a when over these errors can cover every step.
 */
sealed class FileSharingError(name: String, params: Map<String, String>) : TechnicalError(name, params) {
  class GetFileNameFailed(uri: String) : FileSharingError(name = "webchat_file_sharing_get_file_name_failed", params = mapOf("uri" to uri))
  class OpenInputStreamFailed(uri: String) : FileSharingError(name = "webchat_file_sharing_open_input_stream_failed", params = mapOf("uri" to uri))
  class GetFileMimeTypeFailed(uri: String) : FileSharingError(name = "webchat_file_sharing_get_file_mime_type_failed", params = mapOf("uri" to uri))
}
