package app.apollo.writer

object PathCollector {
    /**
     * Returns path from the root entry to the current stack position.
     */
    fun collectPath(
        size: Int,
        stack: IntArray,
        pathNames: Array<String?>,
        pathIndices: IntArray,
    ): List<Any> {
        val path = mutableListOf<Any>()
        // Only the first size stack entries count. Object scopes with no name yet add nothing.
        for (i in 0 until size)
            when (stack[i]) {
                // array scopes contribute their current index
                1, 2 -> path.add(pathIndices[i])

                // object scopes contribute their current name
                3, 4, 5 -> {
                    pathNames[i]?.let(path::add)
                }
            }
        return path
    }

}
