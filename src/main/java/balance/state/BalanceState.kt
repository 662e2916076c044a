/*
 * Models a balance as one of four states. Three carry an optional Balance of amount and currency,
 * while Unauthorized always reports a null balance.
 */
package balance.state

internal sealed interface BalanceState {

    val balance: Balance?

    data class HasPlus(override val balance: Balance?) : BalanceState

    data class NoPlus(override val balance: Balance?) : BalanceState

    data class Frozen(override val balance: Balance?) : BalanceState

    data object Unauthorized : BalanceState {
        override val balance: Balance? = null
    }

    data class Balance(
        val amount: Double,
        val currency: String,
    )
}
