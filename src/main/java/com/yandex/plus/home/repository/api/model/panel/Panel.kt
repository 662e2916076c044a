/*
 * Holds a configuration's id, name and ordered list of sections, and compares them field by field.
 * writeToParcel writes the two strings, then the section count, then each section. CREATOR reads
 * them back in that same order, so any change to one side must be mirrored in the other or every
 * later read is misaligned.
 */
package com.yandex.plus.home.repository.api.model.panel

import android.os.Parcel
import android.os.Parcelable

class Panel(
    val configId: String,
    val configName: String,
    val sections: List<Section>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Panel) return false
        if (configId != other.configId) return false
        if (configName != other.configName) return false
        if (sections != other.sections) return false
        return true
    }

    override fun hashCode(): Int {
        var result = configId.hashCode()
        // Multiplying and then adding gives 31 * (31 * a + b) + c; hashes 1, 2 and 3 give 31 * 33
        // + 3 = 1026.
        result *= 31
        result += configName.hashCode()
        result *= 31
        result += sections.hashCode()
        return result
    }

    override fun toString(): String {
        return "Panel(configId=$configId, configName=$configName, sections=$sections)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(configId)
        dest.writeString(configName)
        // The count tells CREATOR how many Section records follow; an empty list writes 0 and
        // nothing after it.
        dest.writeInt(sections.size)
        sections.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Panel> = object : Parcelable.Creator<Panel> {
            override fun createFromParcel(parcel: Parcel): Panel {
                // The !! throws if the parcel holds null here; writeToParcel only writes non-null
                // Strings.
                val configId = parcel.readString()!!
                val configName = parcel.readString()!!
                val sectionsSize = parcel.readInt()
                val sections = ArrayList<Section>(sectionsSize)
                for (i in 0 until sectionsSize) {
                    // Each call consumes one section's data from the current parcel position, so
                    // Section's own write and read must match.
                    sections.add(Section.CREATOR.createFromParcel(parcel))
                }
                return Panel(configId, configName, sections)
            }

            override fun newArray(size: Int): Array<Panel?> = arrayOfNulls(size)
        }
    }
}
