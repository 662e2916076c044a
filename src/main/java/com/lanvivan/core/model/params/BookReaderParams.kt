/*
 * Bundles the parameters for opening a book into one Parcelable value, with hand-written parcel
 * code for every nested type. A BookInfo variant names the book, and an optional OpenAt variant
 * gives a starting position. An optional StartSynthesisInfo carries a synthesis source, and a
 * clearTop flag plus an animation complete it. BookReaderParams.writeToParcel hands each nested
 * value its part of the parcel, and BookReaderParamsCreator reads the same fields back in the same
 * order. A parcel is a flat stream with no field names, so every writeToParcel and its matching
 * createFromParcel must stay in step.
 */
package com.lanvivan.core.model.params

import android.os.Parcel
import android.os.Parcelable
import com.lanvivan.core.model.params.animation.ScreenAnimationParam
import com.lanvivan.feature.cfi.Cfi

/**
 * Only bookInfo is required; the rest default to no position, no synthesis, clearTop false and the
 * SLIDE_UP animation.
 */
data class BookReaderParams(
    val bookInfo: BookInfo,
    val openAt: OpenAt? = null,
    val startSynthesisInfo: StartSynthesisInfo? = null,
    val clearTop: Boolean = false,
    val animation: ScreenAnimationParam = ScreenAnimationParam.SLIDE_UP,
) : Parcelable {

    /**
     * Each subclass writes only its own string fields and is rebuilt by its own CREATOR.
     * writeParcelable and readParcelable find that CREATOR through the concrete class name, so the
     * sealed parent needs no creator of its own.
     */
    sealed class BookInfo(private val bookUuid: String) : Parcelable {

        abstract val uuid: String

        data class RegularBook(
            override val uuid: String
        ) : BookInfo(uuid) {

            /**
             * Zero declares that no file descriptors are among the written contents; every
             * describeContents here returns the same.
             */
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(uuid)
            }

            class RegularBookCreator : Parcelable.Creator<RegularBook> {
                override fun createFromParcel(parcel: Parcel): RegularBook {
                    // The !! throws NullPointerException if a null string sits where uuid is
                    // expected, so a restored uuid is never null.
                    return RegularBook(
                        uuid = parcel.readString()!!,
                    )
                }

                /**
                 * Supplies an array of nulls for the framework to fill, the same as every newArray
                 * in these files.
                 */
                override fun newArray(size: Int): Array<RegularBook?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<RegularBook> = RegularBookCreator()
            }
        }

        /**
         * Serial parcels exactly like RegularBook; only the class name stored by writeParcelable
         * tells the two apart when reading.
         */
        data class Serial(
            override val uuid: String
        ) : BookInfo(uuid) {

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(uuid)
            }

            class SerialCreator : Parcelable.Creator<Serial> {
                override fun createFromParcel(parcel: Parcel): Serial {
                    return Serial(
                        uuid = parcel.readString()!!,
                    )
                }

                override fun newArray(size: Int): Array<Serial?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Serial> = SerialCreator()
            }
        }

        data class Episode(
            override val uuid: String,
            val serialUuid: String,
        ) : BookInfo(uuid) {

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // uuid is written before serialUuid and EpisodeCreator reads them in that order,
                // so changing the order on one side only would swap the two ids.
                dest.writeString(uuid)
                dest.writeString(serialUuid)
            }

            class EpisodeCreator : Parcelable.Creator<Episode> {
                override fun createFromParcel(parcel: Parcel): Episode {
                    return Episode(
                        uuid = parcel.readString()!!,
                        serialUuid = parcel.readString()!!,
                    )
                }

                override fun newArray(size: Int): Array<Episode?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Episode> = EpisodeCreator()
            }
        }
    }

    /**
     * A null openAt means no position was given; otherwise it is either a Cfi position with two
     * display flags or a chapter source string.
     */
    sealed class OpenAt : Parcelable {

        /**
         * FromCfi is a plain class rather than a data class, so two instances with equal fields do
         * not compare equal.
         */
        class FromCfi(
            val cfi: Cfi,
            val highlightCfi: Boolean = false,
            val openCentered: Boolean = false,
        ) : OpenAt() {

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeParcelable(cfi, flags)
                // Booleans travel as ints, 1 for true and 0 for false, and the reader treats any
                // nonzero int as true.
                dest.writeInt(if (highlightCfi) 1 else 0)
                dest.writeInt(if (openCentered) 1 else 0)
            }

            class FromCfiCreator : Parcelable.Creator<FromCfi> {
                override fun createFromParcel(parcel: Parcel): FromCfi {
                    // Reading with this class's loader lets readParcelable resolve the CREATOR of
                    // the stored Cfi class; a null in that slot fails at the !!.
                    return FromCfi(
                        cfi = parcel.readParcelable<Cfi>(FromCfi::class.java.classLoader)!!,
                        highlightCfi = parcel.readInt() != 0,
                        openCentered = parcel.readInt() != 0,
                    )
                }

                override fun newArray(size: Int): Array<FromCfi?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<FromCfi> = FromCfiCreator()
            }
        }

        data class FromChapter(
            val chapterSource: String
        ) : OpenAt() {

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(chapterSource)
            }

            class FromChapterCreator : Parcelable.Creator<FromChapter> {
                override fun createFromParcel(parcel: Parcel): FromChapter {
                    return FromChapter(
                        chapterSource = parcel.readString()!!,
                    )
                }

                override fun newArray(size: Int): Array<FromChapter?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<FromChapter> = FromChapterCreator()
            }
        }
    }

    /**
     * StartSynthesisInfo is never passed through writeParcelable; the enclosing writeToParcel
     * calls its writeToParcel directly.
     */
    data class StartSynthesisInfo(
        val synthesisSource: String,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(synthesisSource)
        }

        class StartSynthesisInfoCreator : Parcelable.Creator<StartSynthesisInfo> {
            override fun createFromParcel(parcel: Parcel): StartSynthesisInfo {
                return StartSynthesisInfo(
                    synthesisSource = parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<StartSynthesisInfo?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<StartSynthesisInfo> = StartSynthesisInfoCreator()
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable stores the concrete class name before the fields, which is how the
        // reader picks the right BookInfo or OpenAt subclass. A null openAt is written as a null
        // marker and read back as null.
        dest.writeParcelable(bookInfo, flags)
        dest.writeParcelable(openAt, flags)
        // startSynthesisInfo is written inline behind a presence int, 0 when absent and 1 when
        // present, and with no class name. The reader must therefore call
        // StartSynthesisInfo.CREATOR itself.
        if (startSynthesisInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            startSynthesisInfo.writeToParcel(dest, flags)
        }
        dest.writeInt(if (clearTop) 1 else 0)
        // The animation travels as its constant name. On read, valueOf throws
        // IllegalArgumentException if the stored name matches no ScreenAnimationParam constant.
        dest.writeString(animation.name)
    }

    class BookReaderParamsCreator : Parcelable.Creator<BookReaderParams> {
        override fun createFromParcel(parcel: Parcel): BookReaderParams {
            // Fields are read in write order. For example, RegularBook("a") with all defaults
            // leaves the bookInfo entry, a null openAt marker, int 0, int 0 and the string
            // SLIDE_UP, which rebuild an equal value.
            return BookReaderParams(
                bookInfo = parcel.readParcelable<BookInfo>(BookReaderParams::class.java.classLoader)!!,
                openAt = parcel.readParcelable<OpenAt>(BookReaderParams::class.java.classLoader),
                startSynthesisInfo = if (parcel.readInt() == 0) null else {
                    // This branch runs only after a presence int of 1, so the synthesis fields
                    // start at the current parcel position.
                    StartSynthesisInfo.CREATOR.createFromParcel(parcel)
                },
                clearTop = parcel.readInt() != 0,
                animation = ScreenAnimationParam.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<BookReaderParams?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookReaderParams> = BookReaderParamsCreator()
    }
}
