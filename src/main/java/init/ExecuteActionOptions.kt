/*
 * Bundles per-call execution options and carries default UniproxyOptions unless given others.
 */
package init

data class ExecuteActionOptions(
    val uniproxyOptions : UniproxyOptions = UniproxyOptions()
)
