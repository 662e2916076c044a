/*
 * A rejection either carries a text reason in Declined or none.
 */
package bank

sealed class Rejection {
    object Unspecified : Rejection()
    class Declined(val reason: String) : Rejection()
}
