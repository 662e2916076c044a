/*
 * Pairs a folder row with its filter links and derives the folder's key and its included and
 * excluded filter ids. Equality and hashing use only the folder and the links.
 */
package com.yandex.messaging.core.db.folders

import androidx.room.Embedded

class FolderWithFilters(folder: FolderEntity, val filterRefs: Set<FolderFilterCrossRefEntity>) {

    /**
     * Computed once, at construction, from the folder passed in.
     */
    val folderKey = FolderKey(folder.id, folder.organizationId)

    @Embedded
    val folder = folder

    /**
     * Recomputed on every read; e.g. links (A, inclusive) and (B, not inclusive) give included {A}
     * and excluded {B}.
     */
    val excludedFilterIds: Set<String>
        get() = filterRefs.filter { !it.inclusive }.map { it.filterId }.toSet()

    val includedFilterIds: Set<String>
        get() = filterRefs.filter { it.inclusive }.map { it.filterId }.toSet()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FolderWithFilters) return false

        if (folder != other.folder) return false
        if (filterRefs != other.filterRefs) return false

        return true
    }

    override fun hashCode(): Int {
        var result = folder.hashCode()
        result = 31 * result + filterRefs.hashCode()
        return result
    }

    override fun toString() = "FolderWithFilters(folder=$folder, filterRefs=$filterRefs)"
}
