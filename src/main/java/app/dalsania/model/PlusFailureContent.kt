/*
 * Wraps a BlockInfo as a FailureContent, with data-class value equality.
 */
package app.dalsania.model

import failures.BlockInfo
import plus.features.FailureContent

data class PlusFailureContent(
    override val failure: BlockInfo
) : FailureContent
