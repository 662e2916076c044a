/*
 * Carries payment analytics data (an optional Experiments block, an optional from string and a
 * string map) through Android Parcels. Each class writes its fields in a fixed order in
 * writeToParcel, and its companion CREATOR reads them back in exactly that order. The outer class
 * hands nested data to Experiments, and Experiments hands it to TestId. Nullable and variable-size
 * parts are prefixed: a 0/1 presence int goes before Experiments and a count goes before each
 * collection. equals and hashCode compare every field by value, so an unparcelled copy equals its
 * original.
 */
package com.yandex.plus.acquisition.adapter.api

import android.os.Parcel
import android.os.Parcelable

public class PlusAcquisitionSdkPaymentAnalyticsParams(
    public val experiments: Experiments? = null,
    public val from: String? = null,
    public val customParams: Map<String, String> = emptyMap(),
) : Parcelable {

    /**
     * Sets and maps compare by contents, so two params whose maps hold the same entries in a
     * different insertion order are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlusAcquisitionSdkPaymentAnalyticsParams) return false

        if (experiments != other.experiments) return false
        if (from != other.from) return false
        if (customParams != other.customParams) return false

        return true
    }

    override fun hashCode(): Int {
        // Null experiments contribute 0, and multiplying by 31 before adding each next field makes
        // the result depend on field order, the same order equals uses.
        var result = experiments?.hashCode() ?: 0
        result = 31 * result + (from?.hashCode() ?: 0)
        result = 31 * result + customParams.hashCode()
        return result
    }

    override fun toString(): String {
        return "PlusAcquisitionSdkPaymentAnalyticsParams(" +
            "experiments=$experiments, " +
            "from=$from, " +
            "customParams=$customParams" +
            ")"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes 1 followed by the Experiments body, or a lone 0 when it is absent; the CREATOR
        // reads this int first to decide whether a body follows.
        experiments?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        // writeString accepts null and readString returns it, so a null from survives the round
        // trip.
        dest.writeString(from)

        // The size goes first so the reader knows how many pairs to read; each pair is written key
        // then value, in the map's iteration order.
        dest.writeInt(customParams.size)
        customParams.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeString(value)
        }
    }

    public class Experiments(
        public val testIds: Set<TestId>,
        public val flags: Set<String>,
    ) : Parcelable {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Experiments) return false

            if (testIds != other.testIds) return false
            if (flags != other.flags) return false

            return true
        }

        override fun hashCode(): Int {
            var result = testIds.hashCode()
            result = 31 * result + flags.hashCode()
            return result
        }

        override fun toString(): String {
            return "Experiments(testIds=$testIds, flags=$flags)"
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // testIds is non-null, so no presence marker is written, only the count followed by
            // each TestId's fields inline.
            dest.writeInt(testIds.size)
            testIds.forEach { it.writeToParcel(dest, flags) }

            // The this qualifier is needed because the Int parameter flags of writeToParcel
            // shadows the flags property.
            dest.writeInt(this.flags.size)
            this.flags.forEach(dest::writeString)
        }

        public class TestId(val value: Long, val bucketNumber: Long = -1) : Parcelable {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is TestId) return false

                if (value != other.value) return false
                if (bucketNumber != other.bucketNumber) return false

                return true
            }

            override fun hashCode(): Int {
                // Example: TestId(5) hashes Long 5 to 5 and Long -1 to 0 (its high and low halves
                // XORed), giving 31 * 5 + 0 = 155.
                var result = value.hashCode()
                result = 31 * result + bucketNumber.hashCode()
                return result
            }

            override fun toString(): String {
                return "TestId(value=$value, bucketNumber=$bucketNumber)"
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // Writes two longs, value then bucketNumber; the CREATOR passes its readLong()
                // calls as named arguments in that same written order, and Kotlin evaluates
                // arguments in the order written, so TestId(7) is written as 7 then -1 and read
                // back unchanged.
                dest.writeLong(value)
                dest.writeLong(bucketNumber)
            }

            public companion object {
                @Suppress("unused")
                @JvmField
                val CREATOR: Parcelable.Creator<TestId> = object : Parcelable.Creator<TestId> {
                    override fun createFromParcel(parcel: Parcel): TestId =
                        TestId(value = parcel.readLong(), bucketNumber = parcel.readLong())

                    override fun newArray(size: Int): Array<TestId?> = arrayOfNulls(size)
                }
            }
        }

        public companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Experiments> = object : Parcelable.Creator<Experiments> {
                // Flags are read as written, without null checks.
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(parcel: Parcel): Experiments {
                    // Reads the count written first by writeToParcel; a LinkedHashSet sized to it
                    // keeps the entries in parcel order.
                    val testIdCount = parcel.readInt()
                    val testIds = LinkedHashSet<TestId>(testIdCount).apply {
                        repeat(testIdCount) { add(TestId.CREATOR.createFromParcel(parcel)) }
                    }

                    val flagCount = parcel.readInt()
                    val flags = LinkedHashSet<String?>(flagCount).apply {
                        repeat(flagCount) { add(parcel.readString()) }
                    }

                    return Experiments(testIds, flags as Set<String>)
                }

                override fun newArray(size: Int): Array<Experiments?> = arrayOfNulls(size)
            }
        }
    }

    public companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<PlusAcquisitionSdkPaymentAnalyticsParams> =
            object : Parcelable.Creator<PlusAcquisitionSdkPaymentAnalyticsParams> {
                // Custom params are read as written, without null checks.
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(parcel: Parcel): PlusAcquisitionSdkPaymentAnalyticsParams {
                    // Any nonzero marker means an Experiments body follows; 0 means none was
                    // written and nothing more is read for it.
                    val experiments = if (parcel.readInt() != 0) {
                        Experiments.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    }

                    val from = parcel.readString()

                    val customParamCount = parcel.readInt()
                    // Each put evaluates its key read before its value read, matching the
                    // key-then-value order in writeToParcel; a repeated key would overwrite, but
                    // the written map's keys are unique.
                    val customParams = LinkedHashMap<String?, String?>(customParamCount).apply {
                        repeat(customParamCount) { put(parcel.readString(), parcel.readString()) }
                    }

                    return PlusAcquisitionSdkPaymentAnalyticsParams(
                        experiments = experiments,
                        from = from,
                        customParams = customParams as Map<String, String>,
                    )
                }

                override fun newArray(size: Int): Array<PlusAcquisitionSdkPaymentAnalyticsParams?> =
                    arrayOfNulls(size)
            }
    }
}
