/*
 * Bridges the web contact-collection flow in both directions: toUrlParams turns the caller's page
 * theme into the params used to build the page URL, and toResult copies the contacts the page
 * returns into the BelveRen result. The two calls are independent and the mapper holds no state.
 */
package pay.mapping

import com.yandex.plus.pay.internal.model.BelveRenWebCollectContactsParams
import com.yandex.plus.pay.internal.model.BelveRenWebCollectContactsResult
import com.yandex.plus.pay.repository.api.model.contacts.CollectContactsWebUrlParams
import contacts.CollectContactsResult

/**
 * Translates the contact-collection page theme into URL params and copies the returned contacts
 * into the BelveRen result.
 */
internal class CollectContactsMapper {

    /**
     * The when has no else branch, so a new PageTheme constant stops compiling here until it is
     * mapped.
     */
    private fun mapTheme(theme: BelveRenWebCollectContactsParams.PageTheme): CollectContactsWebUrlParams.Theme {
        return when (theme) {
            BelveRenWebCollectContactsParams.PageTheme.LIGHT -> CollectContactsWebUrlParams.Theme.LIGHT
            BelveRenWebCollectContactsParams.PageTheme.DARK -> CollectContactsWebUrlParams.Theme.DARK
        }
    }

    fun toUrlParams(
        params: BelveRenWebCollectContactsParams,
    ): CollectContactsWebUrlParams {
        return CollectContactsWebUrlParams(theme = mapTheme(params.pageTheme))
    }

    fun toResult(result: CollectContactsResult): BelveRenWebCollectContactsResult {
        return BelveRenWebCollectContactsResult(
            name = result.name,
            phone = result.phone,
            email = result.email,
        )
    }
}
