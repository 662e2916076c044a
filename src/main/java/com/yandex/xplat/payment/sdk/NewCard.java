/*
 * Holds the fields of a card the user typed in. A constructor sets them once, and getters read
 * them. The five-argument constructor fills in BankName.UnknownBank as the bank.
 */
package com.yandex.xplat.payment.sdk;

/**
 * A card the user typed in: number, expiry, CVN, whether to keep it for later payments and the
 * bank that issued it ({@link BankName#UnknownBank} when not known).
 */
public class NewCard {
    private final String cardNumber;
    private final String expirationMonth;
    private final String expirationYear;
    /**
     * Stored as a String like the number, month and year, so every leading zero stays as typed.
     */
    private final String cvn;
    private final boolean shouldBeStored;
    /**
     * The six-argument constructor stores whatever bank it is given, null included; only the
     * five-argument form supplies UnknownBank.
     */
    private final BankName cardBank;

    public NewCard(String cardNumber, String expirationMonth, String expirationYear, String cvn,
                   boolean shouldBeStored, BankName cardBank) {
        this.cardNumber = cardNumber;
        this.expirationMonth = expirationMonth;
        this.expirationYear = expirationYear;
        this.cvn = cvn;
        this.shouldBeStored = shouldBeStored;
        this.cardBank = cardBank;
    }

    public NewCard(String cardNumber, String expirationMonth, String expirationYear, String cvn,
                   boolean shouldBeStored) {
        this(cardNumber, expirationMonth, expirationYear, cvn, shouldBeStored, BankName.UnknownBank);
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getExpirationMonth() {
        return expirationMonth;
    }

    public String getExpirationYear() {
        return expirationYear;
    }

    public String getCvn() {
        return cvn;
    }

    public boolean getShouldBeStored() {
        return shouldBeStored;
    }

    public BankName getCardBank() {
        return cardBank;
    }
}
