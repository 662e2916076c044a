package app.payment

/**
 * The payment SDK's purchase module, as its component hands it out. None of the built code calls a
 * member of it yet.
 */
interface PaymentModule
