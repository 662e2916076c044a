/*
 * Counts down in one-second steps, holding the view model's screenState Inactive on each tick and
 * calling expireChallenge when time runs out.
 */
package app.injection

import android.os.CountDownTimer

class SbpCountDownTimer(
    millisInFuture: Long,
    private val viewModel: SbpChallengeViewModel
) : CountDownTimer(millisInFuture, 1_000) {

    override fun onTick(millisUntilFinished: Long) {
        viewModel.screenState.value = SbpChallengeViewModel.ScreenState.Inactive
    }

    override fun onFinish() {
        viewModel.expireChallenge()
    }
}
