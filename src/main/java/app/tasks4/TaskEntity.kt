/*
 * Task record whose fields all have defaults, so it can be built without arguments.
 */
package app.tasks4

data class TaskEntity(
        val uuid: String = "",
        val dataUuid: String = "",
        val dataType: String = "",
        val useCellular: Boolean? = false
)
