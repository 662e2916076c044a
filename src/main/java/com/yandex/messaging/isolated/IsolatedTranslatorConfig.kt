/*
 * Carries the current translation language and the allowed language codes, with value equality and
 * Parcel support. The writer and the creator exchange a string followed by a string list, in that
 * order. The creator rejects a null for either value.
 */
package com.yandex.messaging.isolated

import android.os.Parcel
import android.os.Parcelable

class IsolatedTranslatorConfig(
    /**
     * Текущий язык для перевода текста
     */
    val languageCode: String,

    /**
     * Полный список языков, разрешенных для перевода
     */
    val supportedLanguageCodes: List<String>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two configs are equal when the language codes match and the lists match element by element,
     * in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IsolatedTranslatorConfig) return false

        if (languageCode != other.languageCode) return false
        if (supportedLanguageCodes != other.supportedLanguageCodes) return false

        return true
    }

    /**
     * Combines both fields with the usual multiplier of 31, consistent with equals.
     */
    override fun hashCode(): Int {
        var result = languageCode.hashCode()
        result = 31 * result + supportedLanguageCodes.hashCode()
        return result
    }

    override fun toString(): String {
        return "IsolatedTranslatorConfig(languageCode=$languageCode, supportedLanguageCodes=$supportedLanguageCodes)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(languageCode)
        dest.writeStringList(supportedLanguageCodes)
    }

    class TranslatorConfigCreator : Parcelable.Creator<IsolatedTranslatorConfig> {
        override fun createFromParcel(source: Parcel): IsolatedTranslatorConfig {
            // Reads mirror the writeToParcel order. The non-null assertions below throw if the
            // parcel held null for either value.
            val languageCode = source.readString()
            val list = source.createStringArrayList()
            return IsolatedTranslatorConfig(
                languageCode!!,
                list!!
            )
        }

        override fun newArray(size: Int): Array<IsolatedTranslatorConfig?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IsolatedTranslatorConfig> = TranslatorConfigCreator()
    }
}
