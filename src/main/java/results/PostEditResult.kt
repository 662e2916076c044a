package results

/**
 * What the post editor hands back through the router to the screen that opened it, under the
 * opener's result key: whether the post was saved (created or updated) or the editor was left
 * without saving.
 */
data class PostEditResult(val isSaved: Boolean)
