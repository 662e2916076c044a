package pay.content

// Written from its callers (PlusBaseTemplate.createUserValues): the user shown in a pay
// screen's app bar.
interface CheckoutPromoLegalInfo {
    val avatarUrl: String
    val hasPlus: Boolean
    val login: String
}
