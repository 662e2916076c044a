package app.section

/**
 * A section entry that wraps a single model item of type T.
 */
interface Item<T> : SectionItem
