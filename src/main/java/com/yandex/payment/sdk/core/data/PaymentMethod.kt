/*
 * Defines a closed set of payment-method variants that can be passed through Android Parcels, each
 * with a hand-written writeToParcel and a matching Parcelable.Creator. Card, YandexBank and
 * SbpToken carry data and serialize their fields in a fixed order that their creators must read
 * back in exactly the same order. Every other variant is a singleton object that writes a single
 * int marker; its creator reads and discards that int and returns the same object. The
 * data-carrying variants compare by identity but hash by id, and keep the default toString.
 */
package com.yandex.payment.sdk.core.data

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * No variant writes a type tag into the parcel, so whoever reads one back must already know which
 * variant's CREATOR to use.
 */
sealed class PaymentMethod : Parcelable {

    /**
     * A saved card; restrictions and errorRespCode may be null, while aliases defaults to an empty
     * list and payload to null.
     */
    class Card(
        val id: CardId,
        val system: CardPaymentSystem,
        val account: String,
        val bankName: BankName,
        val familyInfo: FamilyInfo?,
        val restrictions: List<String>?,
        val errorRespCode: String?,
        val aliases: List<String> = emptyList(),
        val payload: String? = null,
    ) : PaymentMethod() {

        /**
         * Shorter constructor for callers without the extra fields: restrictions and errorRespCode
         * become null, aliases empty, and payload keeps its null default.
         */
        constructor(
            id: CardId,
            system: CardPaymentSystem,
            account: String,
            bankName: BankName,
            familyInfo: FamilyInfo?,
        ) : this(id, system, account, bankName, familyInfo, null, null, emptyList())

        val cardIdValue: String
            get() = id.value

        override fun describeContents(): Int {
            return 0
        }

        /**
         * PaymentMethod does not override equals, so two Card instances are equal only if they are
         * the same object, even when their ids match.
         */
        override fun equals(other: Any?): Boolean {
            return super.equals(other)
        }

        /**
         * Hashes by the card id string, so identical instances always share a hash, and distinct
         * cards with the same id collide.
         */
        override fun hashCode(): Int {
            return id.value.hashCode()
        }

        override fun toString(): String {
            return super.toString()
        }

        /**
         * Write order is id, system name, account, bank name, family-info flag and body,
         * restrictions, errorRespCode, aliases, payload; CardCreator reads in this exact order, so
         * any reordering or new field must change both.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            id.writeToParcel(dest, flags)
            dest.writeString(system.name)
            dest.writeString(account)
            dest.writeString(bankName.name)
            // Presence flag for the optional family info
            if (familyInfo == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                familyInfo.writeToParcel(dest, flags)
            }
            // writeStringList accepts null, and createStringArrayList gives null back, so a
            // missing restrictions list survives the round trip as null rather than empty.
            dest.writeStringList(restrictions)
            dest.writeString(errorRespCode)
            dest.writeStringList(aliases)
            dest.writeString(payload)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Card> = CardCreator()
        }

        class CardCreator : Parcelable.Creator<Card> {
            /**
             * The payment system and bank name are rebuilt from their stored names with valueOf,
             * which throws if a name is no longer recognised; account and aliases use !!, which
             * holds because writeToParcel always writes them non-null. Example: a card without
             * family info writes 0 after the bank name, so the creator reads 0 and passes null
             * without reading any FamilyInfo bytes.
             */
            override fun createFromParcel(source: Parcel): Card = Card(
                (
                    CardId.CREATOR.createFromParcel(source)
                    ),
                CardPaymentSystem.valueOf(source.readString()!!),
                source.readString()!!,
                BankName.valueOf(source.readString()!!),
                if (source.readInt() == 0) null else FamilyInfo.CREATOR.createFromParcel(source),
                source.createStringArrayList(),
                source.readString(),
                source.createStringArrayList()!!,
                source.readString(),
            )

            override fun newArray(size: Int) = arrayOfNulls<Card>(size)
        }
    }

    /**
     * A singleton variant with no data; the parcel holds only a marker int.
     */
    object GooglePay : PaymentMethod() {
        @JvmField
        val CREATOR: Parcelable.Creator<GooglePay> = GooglePayCreator()

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The written value is never checked on read; it only has to be there for the creator
            // to consume.
            dest.writeInt(1)
        }

        class GooglePayCreator : Parcelable.Creator<GooglePay> {
            override fun createFromParcel(source: Parcel): GooglePay {
                // Consuming the marker keeps the parcel position in step with what writeToParcel
                // produced, so later values are read from the right place.
                source.readInt()
                // Returning the object itself keeps a single instance after unparcelling, which
                // identity comparisons rely on.
                return GooglePay
            }

            override fun newArray(size: Int) = arrayOfNulls<GooglePay>(size)
        }
    }

    /**
     * Same marker-only scheme as GooglePay: one int written, read and dropped, and the same object
     * returned.
     */
    object Cash : PaymentMethod() {
        @JvmField
        val CREATOR: Parcelable.Creator<Cash> = CashCreator()

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class CashCreator : Parcelable.Creator<Cash> {
            override fun createFromParcel(source: Parcel): Cash {
                source.readInt()
                return Cash
            }

            override fun newArray(size: Int) = arrayOfNulls<Cash>(size)
        }
    }

    /**
     * Marker-only singleton serialized the same way as the other data-less variants.
     */
    object Sbp : PaymentMethod() {
        @JvmField
        val CREATOR: Parcelable.Creator<Sbp> = SbpCreator()

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class SbpCreator : Parcelable.Creator<Sbp> {
            override fun createFromParcel(source: Parcel): Sbp {
                source.readInt()
                return Sbp
            }

            override fun newArray(size: Int) = arrayOfNulls<Sbp>(size)
        }
    }

    /**
     * Marker-only singleton; writeToParcel and its creator must stay paired so the one int is both
     * written and consumed.
     */
    object ChallengePollingMethod : PaymentMethod() {
        @JvmField
        val CREATOR: Parcelable.Creator<ChallengePollingMethod> = ChallengePollingMethodCreator()

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class ChallengePollingMethodCreator : Parcelable.Creator<ChallengePollingMethod> {
            override fun createFromParcel(source: Parcel): ChallengePollingMethod {
                source.readInt()
                return ChallengePollingMethod
            }

            override fun newArray(size: Int) = arrayOfNulls<ChallengePollingMethod>(size)
        }
    }

    /**
     * Marker-only singleton, distinct from SbpToken, which carries data.
     */
    object NewSbpToken : PaymentMethod() {
        @JvmField
        val CREATOR: Parcelable.Creator<NewSbpToken> = NewSbpTokenCreator()

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class NewSbpTokenCreator : Parcelable.Creator<NewSbpToken> {
            override fun createFromParcel(source: Parcel): NewSbpToken {
                source.readInt()
                return NewSbpToken
            }

            override fun newArray(size: Int) = arrayOfNulls<NewSbpToken>(size)
        }
    }

    /**
     * Marker-only singleton, distinct from Card, which carries the saved card's fields.
     */
    object NewCard : PaymentMethod() {
        @JvmField
        val CREATOR: Parcelable.Creator<NewCard> = NewCardCreator()

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class NewCardCreator : Parcelable.Creator<NewCard> {
            override fun createFromParcel(source: Parcel): NewCard {
                source.readInt()
                return NewCard
            }

            override fun newArray(size: Int) = arrayOfNulls<NewCard>(size)
        }
    }

    /**
     * Has no shorter constructor, so callers must pass familyInfo and errorRespCode explicitly;
     * type defaults to PlusCard.
     */
    class YandexBank(
        val id: String,
        val isOwner: Boolean,
        val type: YaBankCardType = YaBankCardType.PlusCard,
        val familyInfo: FamilyInfo?,
        val errorRespCode: String?,
        val aliases: List<String> = emptyList(),
        val payload: String? = null,
    ) : PaymentMethod() {

        /**
         * Derived from type on each read; a default-built instance has PlusCard, so both isProCard
         * and isSplitCard are false.
         */
        val isProCard: Boolean
            get() = type == YaBankCardType.ProCard

        val isSplitCard: Boolean
            get() = type == YaBankCardType.SplitCard

        override fun describeContents(): Int {
            return 0
        }

        /**
         * As with Card, equality is identity only, while hashCode uses id.
         */
        override fun equals(other: Any?): Boolean {
            return super.equals(other)
        }

        override fun hashCode(): Int {
            return id.hashCode()
        }

        override fun toString(): String {
            return super.toString()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            // The boolean is written as 1 or 0 and read back as any non-zero value meaning true.
            dest.writeInt(if (isOwner) 1 else 0)
            // The card type writes itself and is read back through YaBankCardType.CREATOR, so the
            // two must keep matching formats.
            type.writeToParcel(dest, flags)
            // Presence flag for the optional family info
            if (familyInfo == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                familyInfo.writeToParcel(dest, flags)
            }
            dest.writeString(errorRespCode)
            dest.writeStringList(aliases)
            dest.writeString(payload)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<YandexBank> = YandexBankCreator()
        }

        class YandexBankCreator : Parcelable.Creator<YandexBank> {
            /**
             * Reads in the order writeToParcel wrote: id, owner flag, type, family-info flag and
             * body, errorRespCode, aliases, payload.
             */
            override fun createFromParcel(source: Parcel) = YandexBank(
                source.readString()!!,
                source.readInt() != 0,
                YaBankCardType.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else FamilyInfo.CREATOR.createFromParcel(source),
                source.readString(),
                source.createStringArrayList()!!,
                source.readString(),
            )

            override fun newArray(size: Int) = arrayOfNulls<YandexBank>(size)
        }
    }

    /**
     * Still a full Parcelable with the marker-only scheme, so existing parcels holding it can be
     * read.
     */
    @Deprecated(message = "Не поддерживается")
    object TinkoffCredit : PaymentMethod() {
        @JvmField
        val CREATOR: Parcelable.Creator<TinkoffCredit> = TinkoffCreditCreator()

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class TinkoffCreditCreator : Parcelable.Creator<TinkoffCredit> {
            override fun createFromParcel(source: Parcel): TinkoffCredit {
                source.readInt()
                return TinkoffCredit
            }

            override fun newArray(size: Int) = arrayOfNulls<TinkoffCredit>(size)
        }
    }

    /**
     * Marker-only singleton with no link to YandexBank's isSplitCard beyond its name.
     */
    object Split : PaymentMethod() {
        @JvmField
        val CREATOR: Parcelable.Creator<Split> = SplitCreator()

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class SplitCreator : Parcelable.Creator<Split> {
            override fun createFromParcel(source: Parcel): Split {
                source.readInt()
                return Split
            }

            override fun newArray(size: Int) = arrayOfNulls<Split>(size)
        }
    }

    /**
     * Unlike the other data variants, aliases and payload have no defaults here, so every field
     * must be passed.
     */
    class SbpToken(
        val id: String,
        val memberId: String,
        val memberName: String?,
        val memberNameRus: String?,
        private val lightLogoURL: Uri?,
        private val darkLogoURL: Uri?,
        val errorRespCode: String?,
        val aliases: List<String>,
        val payload: String?,
    ) : PaymentMethod() {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Identity equality again; hashCode uses id, so equal instances always share a hash.
         */
        override fun equals(other: Any?): Boolean {
            return super.equals(other)
        }

        override fun hashCode(): Int {
            return id.hashCode()
        }

        override fun toString(): String {
            return super.toString()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(memberId)
            dest.writeString(memberName)
            dest.writeString(memberNameRus)
            // The logo Uris are private and written as nullable Parcelables; a null one comes back
            // as null.
            dest.writeParcelable(lightLogoURL, flags)
            dest.writeParcelable(darkLogoURL, flags)
            dest.writeString(errorRespCode)
            dest.writeStringList(aliases)
            dest.writeString(payload)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SbpToken> = SbpTokenCreator()
        }

        class SbpTokenCreator : Parcelable.Creator<SbpToken> {
            /**
             * The logos are read with SbpToken's class loader so that Parcel can rebuild the Uri
             * objects; id and memberId use !! because writeToParcel always writes them non-null.
             */
            override fun createFromParcel(source: Parcel) = SbpToken(
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                source.readString(),
                source.readParcelable(SbpToken::class.java.classLoader),
                source.readParcelable(SbpToken::class.java.classLoader),
                source.readString(),
                source.createStringArrayList()!!,
                source.readString(),
            )

            /**
             * Returns an array of the requested size filled with nulls, as the Creator contract
             * expects for building typed arrays.
             */
            override fun newArray(size: Int): Array<SbpToken?> = arrayOfNulls(size)
        }
    }
}
