package plus.payment

/** The subscription SDK's payment methods, as its home components take them. */
interface PaymentMethodsFacade
