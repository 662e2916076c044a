package com.lanvivan.core.model

/**
 * Marks an item of a list or a search that has an identity of its own; UuidResolver tells its key
 * by the item's concrete type.
 */
interface Identifiable
