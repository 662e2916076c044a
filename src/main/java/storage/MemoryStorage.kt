package storage

/**
 * The in-memory half of [Storage]: values kept in a map for the life of the process.
 */
typealias MemoryStorage = MutableStore
