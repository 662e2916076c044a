/*
 * Converts between network models and balance states. It builds a plus-state request with every
 * field set to null, and it turns a response into one of three BalanceState variants chosen by
 * subscription status, each carrying the same balance.
 */
package plus.state2

import balance.state.BalanceState
import com.yandex.plus.home.datasource.openapi.models.NetworkPlusStateModel
import com.yandex.plus.home.datasource.openapi.models.Q_2
import geo.GeoLocation

internal class PlusStateMapper {

    // The location is not sent; all request fields stay empty.
    fun createRequest(geoLocation: GeoLocation?): Q_2 {
        return Q_2(null, null, null)
    }

    fun mapToPlusState(dto: NetworkPlusStateModel): BalanceState {
        // The balance is built once before the branch, so every variant gets an identical balance,
        // with the amount converted to Double.
        val balance = BalanceState.Balance(
            amount = dto.b().b().toDouble(),
            currencyCode = dto.b().c().name,
        )

        // The when is used as an expression over the three statuses, so the compiler requires it
        // to stay exhaustive if a status constant is added.
        return when (dto.c()) {
            NetworkPlusStateModel.PlusSubscriptionStatus.PLUS -> BalanceState.HasPlusState(
                balance = balance,
            )
            NetworkPlusStateModel.PlusSubscriptionStatus.NO_PLUS -> BalanceState.NoPlusState(
                balance = balance,
            )
            NetworkPlusStateModel.PlusSubscriptionStatus.FROZEN -> BalanceState.FrozenState(
                balance = balance,
            )
        }
    }
}
