/*
 * Holds the slider models to show and the uid of the current account.
 */
package app.account4

public data class DsAccountsUiModel(
    val currentUid: DsAccountUid,
    val accounts: List<AccountSliderModel>
)
