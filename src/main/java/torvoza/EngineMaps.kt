package torvoza

/**
 * Merges both maps, uniting the sets stored under each key.
 */
internal fun Map<ContentKey, Set<BduiEngine.Content>>.combineMaps(
    second: Map<ContentKey, Set<BduiEngine.Content>>
): Map<ContentKey, Set<BduiEngine.Content>> = (keys + second.keys)
    .associateWith { this[it].orEmpty() + second[it].orEmpty() }
