/*
 * Runs the launch use case in the view model's scope and turns the launch into web-page parameters
 * for the account's upgrade. Each startUpgrade call puts exactly one partial result on a buffered
 * channel, which the screen collects as a flow.
 */
package com.yandex.passport.internal.ui.account_upgrade

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.sloth.toSlothTheme
import com.yandex.passport.internal.upgrader.AccountUpgradeLaunchUseCase
import com.yandex.passport.sloth.data.SlothParams
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import com.yandex.passport.sloth.data.SlothRequest as SlothVariant

/**
 * The upgrade screen's work: gets the account's upgrade page and hands the screen either the web
 * page to open or the failure.
 */
internal class AccountUpgradeViewModel(
    private val launchUseCase: AccountUpgradeLaunchUseCase,
) : ViewModel() {

    /**
     * Buffered, so a result sent while no collector is active waits in the channel instead of
     * suspending the coroutine; with receiveAsFlow each result reaches only one collector.
     */
    private val results = Channel<PartialResult>(Channel.BUFFERED)

    fun partialResults(): Flow<PartialResult> = results.receiveAsFlow()

    fun startUpgrade(extras: UpgraderExtras) {
        viewModelScope.launch {
            // mapCatching turns an exception thrown in the block, such as the missing-account
            // error, into a failed Result instead of throwing it out of the coroutine.
            val result = launchUseCase.execute(AccountUpgradeLaunchUseCase.Params(extras)).mapCatching { launch ->
                val uid = launch.account?.uid ?: error("no account for ${extras.uid}")
                // The page's environment comes from the account's uid, so the page opens against
                // the same environment as the account.
                PartialResult.SlothRequest(
                    SlothParams(
                        SlothVariant.AccountUpgrade(launch.url.urlString, uid, extras.theme.toSlothTheme()),
                        environment = uid.environment,
                    )
                )
            }
            // Both a failure of the use case and a failure of the mapping end here as Failure, so
            // each call sends once.
            results.send(result.getOrElse { PartialResult.Failure(it) })
        }
    }

    sealed interface PartialResult {
        data class SlothRequest(val params: SlothParams) : PartialResult

        data class Failure(val error: Throwable) : PartialResult
    }
}
