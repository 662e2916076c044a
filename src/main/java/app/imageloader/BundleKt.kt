/*
 * Puts a parcelable or string into the bundle only when it is non-null, so a null value leaves any
 * existing entry under the key as it was.
 */
package app.imageloader

import android.os.Bundle
import android.os.Parcelable

fun Bundle.putParcelableIfNotNull(key: String, parcelable: Parcelable?) {
    if (parcelable != null) {
        putParcelable(key, parcelable)
    }
}

fun Bundle.putStringIfNotNull(key: String, value: String?) {
    if (value != null) {
        putString(key, value)
    }
}
