/*
 * Holds one A/B experiment assignment read by Gson from name, group and group_id, with equality
 * over all three fields.
 */
package com.lanvivan.core.model

import com.google.gson.annotations.SerializedName

class AbTestingExperiment(
    @field:SerializedName("name") private val name: String,

    @field:SerializedName("group") private val group: String,

    @field:SerializedName("group_id") private val groupId: Int
) {

    fun getGroup(): String {
        return group
    }

    fun getName(): String {
        return name
    }

    /**
     * Two experiments are equal only when name, group and groupId all match; groupId has no getter
     * but still counts.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is AbTestingExperiment) return false
        if (name != o.name) return false
        if (group != o.group) return false
        return groupId == o.groupId
    }

    override fun hashCode(): Int {
        // Uses the same three fields as equals, so equal objects hash alike.
        var result = name.hashCode()
        result = 31 * result + group.hashCode()
        result = 31 * result + groupId.hashCode()
        return result
    }

    override fun toString(): String {
        return "AbTestingExperiment(name=$name, group=$group, groupId=$groupId)"
    }
}
