/*
 * Holds the fields that NotificationFragmentAdapter reads and writes; only feedbackToken may be
 * null.
 */
package app.books2

data class NotificationFragment(
  val consumer: String,
  val notificationPayloadId: String,
  val payload: String,
  val templateId: String,
  val feedbackToken: String?,
)
