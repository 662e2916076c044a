/*
 * Wraps an Int counter that starts at 1 and can only advance through nextEpoch, because the
 * constructor is private.
 */
package flex.engine.document2

@JvmInline
value class DocumentEpoch private constructor(
    val epoch: Int,
) {
    fun nextEpoch(): DocumentEpoch {
        return DocumentEpoch(epoch + 1)
    }

    companion object {
        val INITIAL_EPOCH = DocumentEpoch(1)
    }
}
