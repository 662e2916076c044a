/*
 * Holds optional SDK settings (timeouts, animation length, several host sets, web view scroll
 * values and a diagnostic flag) and moves them across an Android Parcel. writeToParcel and
 * SdkConfigurationCreator.createFromParcel must keep the same field order and encoding. Each
 * nullable field is preceded by an int marker, 0 for null and 1 for present, followed by its
 * value, and each set adds a count and then its strings. The companion exposes CREATOR for the
 * framework and a lazily built, shared instance with every field null.
 */
package com.yandex.plus.home.repository.api.model.configuration

import android.os.Parcel
import android.os.Parcelable

public data class SdkConfiguration(
    val readyMessageTimeoutMillis: Int?,
    val animationDurationMillis: Int?,
    val hostsForOpenInSystem: Set<String>?,
    val allowedHosts: Set<String>?,
    val jsBridgeAllowedHosts: Set<String>?,
    val forbiddenHosts: Set<String>?,
    val webViewHideThreshold: Int?,
    val webViewDownwardScrollFriction: Int?,
    val isPanelDiagnosticEnabled: Boolean?
) : Parcelable {
    /**
     * Rebuilds a configuration by reading markers and values in exactly the order writeToParcel
     * wrote them; any mismatch would shift every later read onto the wrong bytes.
     */
    internal class SdkConfigurationCreator : Parcelable.Creator<SdkConfiguration> {
        override fun createFromParcel(parcel: Parcel): SdkConfiguration {
            // Kotlin evaluates named arguments in the order they appear at the call site, so the
            // parcel is consumed top to bottom in field order.
            return SdkConfiguration(
                readyMessageTimeoutMillis = if (parcel.readInt() == 0) null else parcel.readInt(),
                animationDurationMillis = if (parcel.readInt() == 0) null else parcel.readInt(),
                hostsForOpenInSystem = if (parcel.readInt() == 0) null else {
                    // Example: a marker of 1, then 2, then two strings gives a two-element set; a
                    // marker of 0 skips this block and no count is read.
                    val size = parcel.readInt()
                    // LinkedHashSet keeps the strings in the order they were written; size is only
                    // an initial capacity.
                    val hosts = LinkedHashSet<String?>(size)
                    for (i in 0 until size) {
                        hosts.add(parcel.readString())
                    }
                    hosts as Set<String>
                },
                allowedHosts = if (parcel.readInt() == 0) null else {
                    // Same count-then-strings layout as hostsForOpenInSystem.
                    val size = parcel.readInt()
                    val hosts = LinkedHashSet<String?>(size)
                    for (i in 0 until size) {
                        hosts.add(parcel.readString())
                    }
                    hosts as Set<String>
                },
                jsBridgeAllowedHosts = if (parcel.readInt() == 0) null else {
                    // Same count-then-strings layout as hostsForOpenInSystem.
                    val size = parcel.readInt()
                    val hosts = LinkedHashSet<String?>(size)
                    for (i in 0 until size) {
                        hosts.add(parcel.readString())
                    }
                    hosts as Set<String>
                },
                forbiddenHosts = if (parcel.readInt() == 0) null else {
                    // Same count-then-strings layout as hostsForOpenInSystem.
                    val size = parcel.readInt()
                    val hosts = LinkedHashSet<String?>(size)
                    for (i in 0 until size) {
                        hosts.add(parcel.readString())
                    }
                    hosts as Set<String>
                },
                webViewHideThreshold = if (parcel.readInt() == 0) null else parcel.readInt(),
                webViewDownwardScrollFriction = if (parcel.readInt() == 0) null else parcel.readInt(),
                isPanelDiagnosticEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * The framework calls this to allocate typed arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<SdkConfiguration?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every field writes its marker first, and the value follows only when the marker is 1, so a
     * null field takes a single int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (readyMessageTimeoutMillis == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(readyMessageTimeoutMillis)
        }
        if (animationDurationMillis == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(animationDurationMillis)
        }
        if (hostsForOpenInSystem == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count goes first so the reader knows how many strings follow, and the set's
            // iteration order decides the string order.
            dest.writeInt(hostsForOpenInSystem.size)
            for (host in hostsForOpenInSystem) {
                dest.writeString(host)
            }
        }
        if (allowedHosts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(allowedHosts.size)
            for (host in allowedHosts) {
                dest.writeString(host)
            }
        }
        if (jsBridgeAllowedHosts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(jsBridgeAllowedHosts.size)
            for (host in jsBridgeAllowedHosts) {
                dest.writeString(host)
            }
        }
        if (forbiddenHosts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(forbiddenHosts.size)
            for (host in forbiddenHosts) {
                dest.writeString(host)
            }
        }
        if (webViewHideThreshold == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(webViewHideThreshold)
        }
        if (webViewDownwardScrollFriction == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(webViewDownwardScrollFriction)
        }
        if (isPanelDiagnosticEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Example: true writes 1 then 1, false writes 1 then 0, and null writes only 0.
            dest.writeInt(if (isPanelDiagnosticEnabled) 1 else 0)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<SdkConfiguration> = SdkConfigurationCreator()

        /**
         * lazy is synchronized by default, so the empty configuration is built once, on the first
         * getInstance call, and then reused.
         */
        private val defaultLazy: Lazy<SdkConfiguration> = lazy { createEmpty() }

        /**
         * Repeated calls return the same all-null instance.
         */
        public fun getInstance(): SdkConfiguration {
            return defaultLazy.value
        }

        /**
         * With every field null, writing this instance produces nine 0 markers and nothing else.
         */
        private fun createEmpty(): SdkConfiguration {
            return SdkConfiguration(
                null, null, null, null, null, null, null, null, null
            )
        }
    }
}
