/*
 * Serializes a session snapshot through Android's Parcel. The snapshot holds an optional user id,
 * an optional query, a document count, a list of benchmark parcelables and one benchmark sequence
 * dump. A Parcel carries no field names, so SessionDump.writeToParcel and
 * SessionDumpCreator.createFromParcel must write and read the fields in exactly the same order.
 * The companion's CREATOR is what the framework uses to rebuild instances.
 */
package com.yandex.plus.bdui.plus.scenario

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.bdui.query.Query
import com.yandex.plus.core.benchmark.BenchmarkSequenceDump

public data class SessionDump(
    val userId: Long?,
    val query: Query?,
    val documentCount: Int,
    val benchmarkDumps: List<Parcelable>,
    val benchmarkSequenceDump: BenchmarkSequenceDump
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A nullable Long goes out as an int flag, 1 if present and 0 if absent, followed by the
        // long only when present, so the reader checks the flag first.
        userId?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
        dest.writeParcelable(query, flags)
        dest.writeInt(documentCount)
        // The size goes first so the reader knows how many parcelables follow, e.g. 2 then item1,
        // item2.
        dest.writeInt(benchmarkDumps.size)
        benchmarkDumps.forEach { dest.writeParcelable(it, flags) }
        dest.writeParcelable(benchmarkSequenceDump, flags)
    }

    public companion object {

        @JvmField
        public val CREATOR: Parcelable.Creator<SessionDump> = SessionDumpCreator()
    }
}

public class SessionDumpCreator : Parcelable.Creator<SessionDump> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): SessionDump {
        val userId = if (parcel.readInt() == 0) null else parcel.readLong()
        val queryDump = parcel.readParcelable<Query>(SessionDump::class.java.classLoader)
        val documentCount = parcel.readInt()
        val benchmarkCount = parcel.readInt()
        // Elements are collected as nullable and then cast unchecked to a non-null list at
        // construction.
        val benchmarks = buildList<Parcelable?> {
            repeat(benchmarkCount) {
                add(parcel.readParcelable<Parcelable>(SessionDump::class.java.classLoader))
            }
        }
        // The !! throws if the slot holds null, but the writer always gets a non-null value from
        // the property's type.
        val benchmarkSequence = parcel.readParcelable<BenchmarkSequenceDump>(SessionDump::class.java.classLoader)!!
        return SessionDump(
            userId,
            queryDump,
            documentCount,
            benchmarks as List<Parcelable>,
            benchmarkSequence
        )
    }

    override fun newArray(size: Int): Array<SessionDump?> {
        return arrayOfNulls(size)
    }
}
