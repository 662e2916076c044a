/*
 * Builds an authorization URL for an account through the use case and returns it as a Result of
 * its string. Analytics events bracket the call: one before the request, one with the URL's
 * track_id on success, and one with the error message on failure. After the failure event, the
 * error is rethrown as the mapped exception.
 */
package com.yandex.passport.internal.methods.performer

import android.net.Uri
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.common.util.SuspendRunner
import com.yandex.passport.internal.account.UidMapper
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper
import com.yandex.passport.internal.report.reporters.ExternalAnalyticsReporter
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase
import com.yandex.passport.common.ui.lang.UiLanguage
import javax.inject.Inject

internal class AuthorizationUrlPerformer @Inject constructor(
    private val getAuthorizationUrl: GetAuthorizationUrlUseCase,
    private val performerErrorMapper: PerformerErrorMapper,
    private val languageProvider: UiLanguage,
    private val reporter: ExternalAnalyticsReporter,
) : Performer {

    override fun perform(method: PassportMethod): Any? = perform(method as PassportMethod.GetAuthorizationUrlMethod)
    fun perform(method: PassportMethod.GetAuthorizationUrlMethod) = SuspendRunner.runSuspendCatchingResult {
        val uid = UidMapper.passportUidToUid(method.params.uid)
        reporter.reportSecondEvent(uid.value.toString(), method.params.extraParams)
        // extraParams is used twice: as the report payload and as auraAppId in the request.
        getAuthorizationUrl.execute(
            GetAuthorizationUrlUseCase.Params(
                uid = uid,
                language = languageProvider.getLanguage(),
                url = UrlUtils.parse(method.params.url),
                loginHint = method.params.loginHint,
                auraAppId = method.params.extraParams,
            )
        ).map { result ->
            val resultString = result.urlString
            // track_id is read from the query of the produced URL and is null when the URL has
            // none.
            reporter.reportThirdEvent(
                uid.value.toString(),
                method.params.extraParams,
                Uri.parse(resultString).getQueryParameter("track_id")
            )
            resultString
        }
    }.recoverCatching {
        // The raw method uid is used here because the mapped one exists only inside the block. A
        // null message is reported as the text "null".
        reporter.reportFirstEvent(
            it.message.toString(),
            method.params.uid.value.toString(),
            method.params.extraParams
        )
        throw performerErrorMapper.map(it)
    }
}
