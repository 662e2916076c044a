package profile.contract

import accounts.AccountsUiModel
import kotlinx.coroutines.flow.Flow

/** The profile screen's accounts, as the account slider shows them. */
interface AccountFlowSource {
    fun flow(): Flow<AccountsUiModel>
}
