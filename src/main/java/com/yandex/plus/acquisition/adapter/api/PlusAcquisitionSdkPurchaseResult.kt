/*
 * Models the outcome of an acquisition purchase as a sealed Parcelable hierarchy: Success, Cancel
 * and an Error family of six variants. Back, GooglePlay and PaymentMethodSelection carry a message
 * string and compare by it. Unauthorized, Unexpected, Connection, Success and Cancel have private
 * constructors and expose one shared instance from their companion. For those five, writeToParcel
 * writes a single int that carries no data, and each CREATOR reads that int and returns the shared
 * instance rather than a new object. writeToParcel records no subtype tag, so the reader must
 * already know which concrete CREATOR to use.
 */
package com.yandex.plus.acquisition.adapter.api

import android.os.Parcel
import android.os.Parcelable

public sealed interface PlusAcquisitionSdkPurchaseResult : Parcelable {

    /**
     * Sealed, so a when over an Error value can list its six variants exhaustively without an else
     * branch.
     */
    public sealed interface Error : PlusAcquisitionSdkPurchaseResult {

        /**
         * message is private, so outside code sees it only through toString; it alone decides
         * equals and hashCode.
         */
        public class Back(private val message: String) : Error {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Back) return false

                if (message != other.message) return false

                return true
            }

            override fun hashCode(): Int {
                return message.hashCode()
            }

            override fun toString(): String {
                return "Back(message=$message)"
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // Writes only the message; it is non-null by type, so the !! in the CREATOR holds
                // for parcels written here.
                dest.writeString(message)
            }

            public companion object {
                @Suppress("unused")
                @JvmField
                val CREATOR: Parcelable.Creator<Back> = object : Parcelable.Creator<Back> {
                    override fun createFromParcel(parcel: Parcel): Back {
                        // readString() is typed nullable, hence the !!; a null string at this
                        // position would throw NullPointerException.
                        return Back(parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<Back?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Same shape as Back: a message-only error, equal to another GooglePlay exactly when the
         * messages are equal.
         */
        public class GooglePlay(private val message: String) : Error {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is GooglePlay) return false

                if (message != other.message) return false

                return true
            }

            override fun hashCode(): Int {
                return message.hashCode()
            }

            override fun toString(): String {
                return "GooglePlay(message=$message)"
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(message)
            }

            public companion object {
                @Suppress("unused")
                @JvmField
                val CREATOR: Parcelable.Creator<GooglePlay> = object : Parcelable.Creator<GooglePlay> {
                    override fun createFromParcel(parcel: Parcel): GooglePlay {
                        return GooglePlay(parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<GooglePlay?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Also message-only like Back; its parcel form is just the message string, read back by
         * its CREATOR.
         */
        public class PaymentMethodSelection(private val message: String) : Error {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PaymentMethodSelection) return false

                if (message != other.message) return false

                return true
            }

            override fun hashCode(): Int {
                return message.hashCode()
            }

            override fun toString(): String {
                return "PaymentMethodSelection(message=$message)"
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(message)
            }

            public companion object {
                @Suppress("unused")
                @JvmField
                val CREATOR: Parcelable.Creator<PaymentMethodSelection> =
                    object : Parcelable.Creator<PaymentMethodSelection> {
                        override fun createFromParcel(parcel: Parcel): PaymentMethodSelection {
                            return PaymentMethodSelection(parcel.readString()!!)
                        }

                        override fun newArray(size: Int): Array<PaymentMethodSelection?> = arrayOfNulls(size)
                    }
            }
        }

        /**
         * The private constructor leaves instance as the only object code outside the class can
         * get, yet equals accepts any Unauthorized, so equality never depends on identity.
         */
        public class Unauthorized private constructor() : Error {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Unauthorized) return false

                return true
            }

            override fun hashCode(): Int {
                // A fixed constant, so every Unauthorized hashes alike, consistent with equals
                // treating all of them as equal.
                return -1364453237
            }

            override fun toString(): String {
                return "Unauthorized"
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // This int carries no data; the CREATOR consumes it so that whatever is read after
                // this object starts at the right position.
                dest.writeInt(1)
            }

            public companion object {
                public val instance: Unauthorized = Unauthorized()

                @Suppress("unused")
                @JvmField
                val CREATOR: Parcelable.Creator<Unauthorized> = object : Parcelable.Creator<Unauthorized> {
                    override fun createFromParcel(parcel: Parcel): Unauthorized {
                        parcel.readInt()
                        // Returns the shared instance rather than a new object, so reference
                        // comparison with instance holds after unparcelling.
                        return instance
                    }

                    override fun newArray(size: Int): Array<Unauthorized?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Another stateless error built like Unauthorized, with a single instance, a constant hash
         * and a one-int parcel form.
         */
        public class Unexpected private constructor() : Error {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Unexpected) return false

                return true
            }

            override fun hashCode(): Int {
                return -2096470616
            }

            override fun toString(): String {
                return "Unexpected"
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            public companion object {
                public val instance: Unexpected = Unexpected()

                @Suppress("unused")
                @JvmField
                val CREATOR: Parcelable.Creator<Unexpected> = object : Parcelable.Creator<Unexpected> {
                    override fun createFromParcel(parcel: Parcel): Unexpected {
                        // Reading the placeholder int is required even though its value is
                        // ignored, since writeToParcel wrote it.
                        parcel.readInt()
                        return instance
                    }

                    override fun newArray(size: Int): Array<Unexpected?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Stateless error with the same singleton and parcel pattern as Unexpected.
         */
        public class Connection private constructor() : Error {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Connection) return false

                return true
            }

            override fun hashCode(): Int {
                return 1832335413
            }

            override fun toString(): String {
                return "Connection"
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            public companion object {
                public val instance: Connection = Connection()

                @Suppress("unused")
                @JvmField
                val CREATOR: Parcelable.Creator<Connection> = object : Parcelable.Creator<Connection> {
                    override fun createFromParcel(parcel: Parcel): Connection {
                        parcel.readInt()
                        return instance
                    }

                    override fun newArray(size: Int): Array<Connection?> = arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Success implements the root interface directly, not Error, so a when over Error does not
     * cover it.
     */
    public class Success private constructor() : PlusAcquisitionSdkPurchaseResult {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success) return false

            return true
        }

        override fun hashCode(): Int {
            return 300868434
        }

        override fun toString(): String {
            return "Success"
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Same placeholder int as the stateless errors; the CREATOR below reads it and returns
            // instance.
            dest.writeInt(1)
        }

        public companion object {
            public val instance: Success = Success()

            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Success> = object : Parcelable.Creator<Success> {
                override fun createFromParcel(parcel: Parcel): Success {
                    parcel.readInt()
                    return instance
                }

                override fun newArray(size: Int): Array<Success?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Cancel also sits outside Error; like Success it is a stateless singleton with a one-int
     * parcel form.
     */
    public class Cancel private constructor() : PlusAcquisitionSdkPurchaseResult {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Cancel) return false

            return true
        }

        override fun hashCode(): Int {
            return -1159240373
        }

        override fun toString(): String {
            return "Cancel"
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        public companion object {
            public val instance: Cancel = Cancel()

            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Cancel> = object : Parcelable.Creator<Cancel> {
                override fun createFromParcel(parcel: Parcel): Cancel {
                    // Consumes the placeholder written by writeToParcel before returning the
                    // shared Cancel.
                    parcel.readInt()
                    return instance
                }

                override fun newArray(size: Int): Array<Cancel?> = arrayOfNulls(size)
            }
        }
    }
}
