/*
 * Carries sign-in options across Android component and process boundaries through hand-written
 * Parcelable code. writeToParcel emits fields in a fixed order, and the nested creator reads them
 * back in that order to rebuild the constructor call positionally.
 */
package com.yandex.passport.sloth.dependencies

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.sloth.command.data.SlothAccountType
import com.yandex.passport.sloth.data.SlothTheme
import java.util.EnumSet

data class SlothLoginProperties(
    val source: String,
    val isSocialAuthorizationEnabled: Boolean,
    val isNoReturnToHost: Boolean,
    val isEnable2fa: Boolean,
    val additionalActionRequest: String?,
    val theme: SlothTheme,
    val supportedAccountTypes: EnumSet<SlothAccountType>,
    val isLoginFlow: Boolean = false,
    val origin: String? = null,
    /** Whether the password typed in the web sign-in may be offered to the device's credential manager. */
    val isSaveCredentialsAllowed: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * This order must match the reads in createFromParcel exactly. A new property needs a write
     * appended here and a read at the same position there, or later fields shift and decode
     * wrongly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(source)
        // Booleans travel as ints, 1 for true and 0 for false, and the reader treats any non-zero
        // value as true.
        writeInt(if (isSocialAuthorizationEnabled) 1 else 0)
        writeInt(if (isNoReturnToHost) 1 else 0)
        writeInt(if (isEnable2fa) 1 else 0)
        writeString(additionalActionRequest)
        // The theme is stored by constant name, so an unknown name makes valueOf throw
        // IllegalArgumentException.
        writeString(theme.name)
        // EnumSet is Serializable, so the whole set goes through Java serialization.
        writeSerializable(supportedAccountTypes)
        writeInt(if (isLoginFlow) 1 else 0)
        writeString(origin)
        writeInt(if (isSaveCredentialsAllowed) 1 else 0)
    }

    class SlothLoginPropertiesCreator : Parcelable.Creator<SlothLoginProperties> {
        /**
         * Suppressions cover the deprecated readSerializable overload and the cast to
         * EnumSet<SlothAccountType>, which cannot be checked because generics are erased.
         */
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            SlothLoginProperties(
                readString()!!,
                readInt() != 0,
                readInt() != 0,
                readInt() != 0,
                readString(),
                SlothTheme.valueOf(readString()!!),
                readSerializable() as EnumSet<SlothAccountType>,
                readInt() != 0,
                readString(),
                readInt() != 0,
            )
        }

        override fun newArray(i: Int): Array<SlothLoginProperties?> = arrayOfNulls(i)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SlothLoginProperties> = SlothLoginPropertiesCreator()
    }
}
