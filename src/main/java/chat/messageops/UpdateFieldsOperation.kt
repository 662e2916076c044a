/*
 * Input for UpdateFieldsRequest: target message timestamp plus optional starred and preview flags.
 */
package chat.messageops

data class UpdateFieldsOperation(
    val messageTimestamp: Long,
    val isStarred: Boolean?,
    val urlPreviewDisabled: Boolean?
)
