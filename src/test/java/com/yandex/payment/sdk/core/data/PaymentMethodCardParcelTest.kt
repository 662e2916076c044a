/*
 * Writes a PaymentMethod.Card into an Android Parcel and reads it back through its CREATOR,
 * checking each field comes back equal. It does this twice: once with family info and every
 * optional trailing field set, and once with the bare five-argument card. Robolectric supplies the
 * Parcel implementation so this runs as a JVM test.
 */
package com.yandex.payment.sdk.core.data

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaymentMethodCardParcelTest {

    /**
     * Writing leaves the Parcel cursor at the end, so it is reset to 0 before the read. The
     * finally block returns the Parcel to the pool even when createFromParcel throws.
     */
    private fun roundTrip(card: PaymentMethod.Card): PaymentMethod.Card {
        val parcel = Parcel.obtain()
        try {
            card.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return PaymentMethod.Card.CREATOR.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun cardWithFamilyInfoReadsBackEveryField() {
        val family = FamilyInfo("admin", "family", 2500, 15000, "RUB", "month", false)
        val card = PaymentMethod.Card(
            CardId("card-1"), CardPaymentSystem.MasterCard, "5555****4444", BankName.Tinkoff, family,
            listOf("no_recurring"), "05", listOf("alias"), "payload",
        )

        val read = roundTrip(card)

        assertEquals("card-1", read.cardIdValue)
        assertEquals(CardPaymentSystem.MasterCard, read.system)
        assertEquals("5555****4444", read.account)
        assertEquals(BankName.Tinkoff, read.bankName)
        // The !! fails the test at once if the family info was not restored, before any of its
        // fields are compared.
        val readFamily = read.familyInfo!!
        assertEquals(listOf("admin", "family", "RUB", "month"),
            listOf(readFamily.familyAdminId, readFamily.familyId, readFamily.currency, readFamily.frame))
        assertEquals(2500, readFamily.expensesBalance)
        assertEquals(15000, readFamily.limitBalance)
        assertEquals(false, readFamily.isUnlimited)
        // The fields after the family info are read in step only when it was read whole.
        assertEquals(listOf("no_recurring"), read.restrictions)
        assertEquals("05", read.errorRespCode)
        assertEquals(listOf("alias"), read.aliases)
        assertEquals("payload", read.payload)
    }

    @Test
    fun cardWithoutFamilyInfoReadsBackNone() {
        // With null family info and only five arguments, the test expects the absent optional
        // parts to read back as null and the bank name to survive unchanged.
        val card = PaymentMethod.Card(CardId("card-2"), CardPaymentSystem.Unknown, "****", BankName.UnknownBank, null)

        val read = roundTrip(card)

        assertNull(read.familyInfo)
        assertEquals(BankName.UnknownBank, read.bankName)
        assertNull(read.restrictions)
    }
}
