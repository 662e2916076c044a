/*
 * Carries session and external analytics ids, test id sets, flags and free-form string parameters,
 * built through a Builder lambda in create and sent across Android Parcels. writeToParcel and
 * CREATOR.createFromParcel share one field order. First come two nullable strings, then three
 * optional collections, each led by a presence int (0 absent, 1 present) and a size. Last comes
 * the parameter map, written as a count followed by key/value string pairs. A change on one side
 * must be made on the other in the same position, or every later field is read from the wrong
 * place.
 */
package com.yandex.plus.pay.api.analytics

import android.os.Parcel
import android.os.Parcelable

/**
 * The constructor is private, so instances come only from Builder.build (through create or empty)
 * or from CREATOR.
 */
public class BelveRenAnalyticsParams private constructor(
    public val sessionId: String?,
    public val externalAnalyticsId: String?,
    public val externalTestIds: Set<BelveRenTestId>?,
    public val externalTriggeredTestIds: Set<BelveRenTestId>?,
    public val externalFlags: Set<String>?,
    public val clientParams: Map<String, String>,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(sessionId)
            writeString(externalAnalyticsId)

            // The 0/1 marker keeps null distinct from an empty set: null writes just 0, while an
            // empty set writes 1 and then a size of 0.
            if (externalTestIds == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(externalTestIds.size)
                // Each test id writes itself inline, with no null marker of its own. The reader
                // restores it through BelveRenTestId.CREATOR in the same order.
                externalTestIds.forEach { it.writeToParcel(dest, flags) }
            }

            if (externalTriggeredTestIds == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(externalTriggeredTestIds.size)
                externalTriggeredTestIds.forEach { it.writeToParcel(dest, flags) }
            }

            if (externalFlags == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(externalFlags.size)
                // The strings come from a Set<String>, so none is null; the reader's !! relies on
                // that.
                externalFlags.forEach(::writeString)
            }

            // The map has no presence marker because it is never null; an empty map writes a
            // single 0.
            writeInt(clientParams.size)
            clientParams.forEach { (key, url) ->
                writeString(key)
                writeString(url)
            }
        }
    }

    /**
     * Lists the fields by position, without names, in declaration order.
     */
    internal fun toDebugString(): String = "BelveRenAnalyticsParams($sessionId, $externalAnalyticsId, $externalTestIds, $externalTriggeredTestIds, $externalFlags, $clientParams)"

    public class Builder {

        private var sessionId: String? = null
        private var externalAnalyticsId: String? = null
        private var externalTestIds: Set<BelveRenTestId>? = null
        private var externalTriggeredTestIds: Set<BelveRenTestId>? = null
        private var externalFlags: Set<String>? = null
        private val clientParams: MutableMap<String, String> = mutableMapOf()

        public fun setSessionId(value: String?): Builder {
            sessionId = value
            return this
        }

        public fun setExternalTestIds(value: Collection<BelveRenTestId>?): Builder {
            // Converting to a set drops duplicates by BelveRenTestId equality, meaning equal value
            // and bucketNumber. For example, two ids (5, 2) and one (5, 3) leave two entries.
            externalTestIds = value?.toSet()
            return this
        }

        public fun setExternalFlags(value: Set<String>?): Builder {
            externalFlags = value
            return this
        }

        /**
         * Stores value.toString(), so putParam("count", 3) keeps "3"; a name already present is
         * replaced by the later value.
         */
        public fun putParam(name: String, value: Any): Builder {
            clientParams[name] = value.toString()
            return this
        }

        internal fun build(): BelveRenAnalyticsParams = BelveRenAnalyticsParams(
            sessionId = sessionId,
            externalAnalyticsId = externalAnalyticsId,
            externalTestIds = externalTestIds,
            externalTriggeredTestIds = externalTriggeredTestIds,
            externalFlags = externalFlags,
            clientParams = clientParams
        )
    }

    public companion object {

        @JvmField
        public val CREATOR: Parcelable.Creator<BelveRenAnalyticsParams> = object : Parcelable.Creator<BelveRenAnalyticsParams> {
            override fun createFromParcel(parcel: Parcel): BelveRenAnalyticsParams {
                val sessionId: String? = parcel.readString()
                val externalAnalyticsId: String? = parcel.readString()

                // Reads mirror the write order exactly. A 0 marker yields null and reads no size,
                // matching the writer, which writes no size for null.
                val externalTestIds: Set<BelveRenTestId>? = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // size is only a capacity hint; equal ids read back would collapse into one
                    // entry, though the writer's source was already a set.
                    buildSet(size) {
                        repeat(size) {
                            add(BelveRenTestId.CREATOR.createFromParcel(parcel))
                        }
                    }
                }

                val externalTriggeredTestIds: Set<BelveRenTestId>? = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    buildSet(size) {
                        repeat(size) {
                            add(BelveRenTestId.CREATOR.createFromParcel(parcel))
                        }
                    }
                }

                val externalFlags: Set<String>? = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    buildSet(size) {
                        repeat(size) {
                            add(parcel.readString()!!)
                        }
                    }
                }

                // repeat uses the count that is read first, so a count of 0 leaves the map empty;
                // a later duplicate key would replace an earlier one.
                val clientParams = buildMap {
                    repeat(parcel.readInt()) {
                        val key = parcel.readString()!!
                        val value = parcel.readString()!!
                        put(key, value)
                    }
                }

                return BelveRenAnalyticsParams(
                    sessionId = sessionId,
                    externalAnalyticsId = externalAnalyticsId,
                    externalTestIds = externalTestIds,
                    externalTriggeredTestIds = externalTriggeredTestIds,
                    externalFlags = externalFlags,
                    clientParams = clientParams,
                )
            }

            override fun newArray(size: Int): Array<BelveRenAnalyticsParams?> = arrayOfNulls(size)
        }

        /**
         * Every field is null and clientParams is empty, since the builder action sets nothing.
         */
        public fun empty(): BelveRenAnalyticsParams = create { }

        /**
         * Runs the lambda on a fresh Builder and then builds once, so each call gets its own
         * Builder.
         */
        public fun create(builderAction: Builder.() -> Unit): BelveRenAnalyticsParams {
            val builder = Builder()
            builderAction(builder)
            return builder.build()
        }
    }
}
