package mappers

import app.auth3.AuthAccountFilter
import com.yandex.passport.api.AccountFilter
import com.yandex.passport.api.KPassportEnvironment

/** The messenger's account filter as the sign-in library's: its environment and team environment. */
object AccountFilterMapper {
    fun mapToPortaFilter(filter: AuthAccountFilter): AccountFilter {
        val builder = AccountFilter.AccountFilterBuilder.FACTORY.create()
        builder.setEnvironment(KPassportEnvironment.from(filter.primaryEnvironment.integer))
        builder.setEnvironmentOverride(filter.secondaryTeamEnvironment?.let { KPassportEnvironment.from(it.integer) })
        return builder.build()
    }
}
