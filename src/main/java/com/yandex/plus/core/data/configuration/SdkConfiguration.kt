/*
 * Holds optional SDK settings in which every field may be null, and moves them across an Android
 * Parcel. writeToParcel and the Parcel constructor must handle the fields in the same order. Each
 * nullable Int or Boolean is preceded by a presence flag, 0 for null and 1 for present, and each
 * set is followed by its size and then its strings. equals and hashCode compare all eleven fields
 * by value. The companion supplies the Parcelable CREATOR and a shared, lazily built instance
 * whose fields are all null.
 */
package com.yandex.plus.core.data.configuration

import android.os.Parcel
import android.os.Parcelable

class SdkConfiguration(
    val plusHomeBaseUrl: String?,
    val readyMessageTimeoutMillis: Int?,
    val animationDurationMillis: Int?,
    val hostsForOpenInSystem: Set<String>?,
    val allowedHosts: Set<String>?,
    val jsBridgeAllowedHosts: Set<String>?,
    val forbiddenHosts: Set<String>?,
    val jalvaToHideThreshold: Int?,
    val jalvaToDownwardScrollFriction: Int?,
    val isPanelDiagnosticEnabled: Boolean?,
    val isBadgeDiagnosticEnabled: Boolean?,
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later read. For example, a timeout of 5000 arrives as 1 then 5000, and a null
     * timeout as a lone 0. Booleans arrive as a flag followed by 1 for true or 0 for false.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) {
            null
        } else {
            // The size written before the elements tells the loop how many strings to read; a flag
            // of 1 with size 0 yields an empty set, which stays distinct from null.
            val size = parcel.readInt()
            // A LinkedHashSet keeps the strings in the order they were written.
            val set = LinkedHashSet<String?>(size)
            for (i in 0 until size) {
                set.add(parcel.readString())
            }
            // The cast is unchecked, so the nullness of elements is not verified at runtime.
            set as Set<String>
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val set = LinkedHashSet<String?>(size)
            for (i in 0 until size) {
                set.add(parcel.readString())
            }
            set as Set<String>
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val set = LinkedHashSet<String?>(size)
            for (i in 0 until size) {
                set.add(parcel.readString())
            }
            set as Set<String>
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val set = LinkedHashSet<String?>(size)
            for (i in 0 until size) {
                set.add(parcel.readString())
            }
            set as Set<String>
        },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
    )

    /**
     * Field order here defines the wire format that the Parcel constructor reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The URL needs no presence flag because writeString and readString carry null themselves.
        parcel.writeString(plusHomeBaseUrl)

        if (readyMessageTimeoutMillis == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(readyMessageTimeoutMillis)
        }

        if (animationDurationMillis == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(animationDurationMillis)
        }

        if (hostsForOpenInSystem == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size is written before the elements so the reader knows where the set ends; for
            // example, {"a","b"} becomes 1, 2, "a", "b".
            parcel.writeInt(hostsForOpenInSystem.size)
            hostsForOpenInSystem.forEach { parcel.writeString(it) }
        }

        if (allowedHosts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(allowedHosts.size)
            allowedHosts.forEach { parcel.writeString(it) }
        }

        if (jsBridgeAllowedHosts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(jsBridgeAllowedHosts.size)
            jsBridgeAllowedHosts.forEach { parcel.writeString(it) }
        }

        if (forbiddenHosts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(forbiddenHosts.size)
            forbiddenHosts.forEach { parcel.writeString(it) }
        }

        if (jalvaToHideThreshold == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(jalvaToHideThreshold)
        }

        if (jalvaToDownwardScrollFriction == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(jalvaToDownwardScrollFriction)
        }

        if (isPanelDiagnosticEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int, and the reader treats any nonzero value as true.
            parcel.writeInt(if (isPanelDiagnosticEnabled) 1 else 0)
        }

        if (isBadgeDiagnosticEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isBadgeDiagnosticEnabled) 1 else 0)
        }
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Value equality over all fields; sets compare by contents, so two sets with the same strings
     * in different iteration order are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SdkConfiguration) return false

        if (plusHomeBaseUrl != other.plusHomeBaseUrl) return false
        if (readyMessageTimeoutMillis != other.readyMessageTimeoutMillis) return false
        if (animationDurationMillis != other.animationDurationMillis) return false
        if (hostsForOpenInSystem != other.hostsForOpenInSystem) return false
        if (allowedHosts != other.allowedHosts) return false
        if (jsBridgeAllowedHosts != other.jsBridgeAllowedHosts) return false
        if (forbiddenHosts != other.forbiddenHosts) return false
        if (jalvaToHideThreshold != other.jalvaToHideThreshold) return false
        if (jalvaToDownwardScrollFriction != other.jalvaToDownwardScrollFriction) return false
        if (isPanelDiagnosticEnabled != other.isPanelDiagnosticEnabled) return false
        if (isBadgeDiagnosticEnabled != other.isBadgeDiagnosticEnabled) return false

        return true
    }

    /**
     * Combines the field hashes with the usual 31 multiplier over the same fields that equals
     * checks, so equal objects hash alike; a null field adds 0.
     */
    override fun hashCode(): Int {
        var result = plusHomeBaseUrl?.hashCode() ?: 0
        result = 31 * result + (readyMessageTimeoutMillis?.hashCode() ?: 0)
        result = 31 * result + (animationDurationMillis?.hashCode() ?: 0)
        result = 31 * result + (hostsForOpenInSystem?.hashCode() ?: 0)
        result = 31 * result + (allowedHosts?.hashCode() ?: 0)
        result = 31 * result + (jsBridgeAllowedHosts?.hashCode() ?: 0)
        result = 31 * result + (forbiddenHosts?.hashCode() ?: 0)
        result = 31 * result + (jalvaToHideThreshold?.hashCode() ?: 0)
        result = 31 * result + (jalvaToDownwardScrollFriction?.hashCode() ?: 0)
        result = 31 * result + (isPanelDiagnosticEnabled?.hashCode() ?: 0)
        result = 31 * result + (isBadgeDiagnosticEnabled?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SdkConfiguration(" +
            "plusHomeBaseUrl=$plusHomeBaseUrl, " +
            "readyMessageTimeoutMillis=$readyMessageTimeoutMillis, " +
            "animationDurationMillis=$animationDurationMillis, " +
            "hostsForOpenInSystem=$hostsForOpenInSystem, " +
            "allowedHosts=$allowedHosts, " +
            "jsBridgeAllowedHosts=$jsBridgeAllowedHosts, " +
            "forbiddenHosts=$forbiddenHosts, " +
            "jalvaToHideThreshold=$jalvaToHideThreshold, " +
            "jalvaToDownwardScrollFriction=$jalvaToDownwardScrollFriction, " +
            "isPanelDiagnosticEnabled=$isPanelDiagnosticEnabled, " +
            "isBadgeDiagnosticEnabled=$isBadgeDiagnosticEnabled" +
            ")"
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SdkConfiguration> {

            override fun createFromParcel(parcel: Parcel): SdkConfiguration {
                return SdkConfiguration(parcel)
            }

            // Returns an array of nulls for the framework to fill when it unparcels arrays.
            override fun newArray(size: Int): Array<SdkConfiguration?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns the same object on every access, built on the first call.
         */
        val instance: SdkConfiguration
            get() = defaultLazy.value

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still create only one
         * all-null configuration.
         */
        private val defaultLazy: Lazy<SdkConfiguration> = lazy {
            SdkConfiguration(
                plusHomeBaseUrl = null,
                readyMessageTimeoutMillis = null,
                animationDurationMillis = null,
                hostsForOpenInSystem = null,
                allowedHosts = null,
                jsBridgeAllowedHosts = null,
                forbiddenHosts = null,
                jalvaToHideThreshold = null,
                jalvaToDownwardScrollFriction = null,
                isPanelDiagnosticEnabled = null,
                isBadgeDiagnosticEnabled = null,
            )
        }
    }
}
