/*
 * Turns the repository's family invitation result into display content. A successful result's web
 * URL goes through the URL enricher, headers come from the headers provider, and the skip text is
 * copied unchanged.
 */
package family.invite

import app.auth4.WebHeadersProvider
import com.yandex.plus.pay.internal.model.BelveRenWebFamilyInviteResult
import family.repository.FamilyInvitationRepository

internal class FamilyInvitationContentFetcher(
    private val familyInvitationRepository: FamilyInvitationRepository,
    private val familyInviteUrlParamsEnricher: UrlParamsEnricher,
    private val webHeadersProvider: WebHeadersProvider,
) : FamilyInvitationSource {

    /**
     * A null repository result gives null content, so callers must handle having nothing to show.
     */
    override suspend fun fetchContent(): FamilyInvitationContent? =
        familyInvitationRepository.familyInvitationResult()
            ?.mapToContent()

    private fun BelveRenWebFamilyInviteResult.Success.mapToContent(): FamilyInvitationContent =
        FamilyInvitationContent(
            webPageUrl = familyInviteUrlParamsEnricher.enrichUrl(webUrl),
            webPageHeaders = webHeadersProvider.getHeaders(),
            skipButtonText = skipText,
        )
}
