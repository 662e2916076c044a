/*
 * Describes a document failure as a type string, an optional message and an issue type.
 */
package flex.engine.document2

import flex.engine.model.DocumentErrorIssueType

data class DocumentError(
    val type: String,
    val message: String?,
    val issueType: DocumentErrorIssueType,
)
