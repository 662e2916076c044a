/*
 * Holds two boolean switches, onFinishEnabled and onAwakeEnabled; ALL turns both on and NONE turns
 * both off.
 */
package flex.engine.document2

data class DocumentActionsCallbacksConfig(
    val onFinishEnabled: Boolean,
    val onAwakeEnabled: Boolean,
) {
    companion object {
        val ALL = DocumentActionsCallbacksConfig(
            onFinishEnabled = true,
            onAwakeEnabled = true,
        )

        val NONE = DocumentActionsCallbacksConfig(
            onFinishEnabled = false,
            onAwakeEnabled = false,
        )
    }
}
