/*
 * Reveals a progress layout only after a delay once a challenge result is bound. onAttach hides
 * the root on a transparent background and creates the reveal runnable. performBind posts it 1000
 * ms later, and onDetach cancels any pending post so the layout is never revealed after detaching.
 */
package com.yandex.passport.internal.ui.common

import android.view.View
import android.widget.LinearLayout
import com.evraro.slab.BindableSlab
import com.yandex.passport.AppResources
import com.yandex.passport.internal.ui.bouncer.loading.fadeIn
import com.yandex.passport.internal.ui.challenge.ChallengeViewModel
import javax.inject.Inject

internal class ProgressPresenter @Inject constructor(
    override val ui: ProgressView2,
) : BindableSlab<ProgressView2, ChallengeViewModel.ChallengeResult>() {

    /**
     * Set in onAttach and shared with performBind and onDetach, which post and cancel the same
     * instance.
     */
    private var showRunnable: Runnable? = null

    override suspend fun performBind(data: ChallengeViewModel.ChallengeResult) {
        // The bound result is not read here; binding only starts the delay timer.
        ui.root.postDelayed(showRunnable, 1000)
    }

    override fun onAttach() {
        val root = ui.root
        showRunnable = Runnable { root.showProgressLayout() }
        root.visibility = View.GONE
        root.setBackgroundResource(AppResources.color.passport_transparent)
        super.onAttach()
    }

    override fun onDetach() {
        ui.root.removeCallbacks(showRunnable)
        super.onDetach()
    }

    private fun LinearLayout.showProgressLayout() {
        visibility = View.VISIBLE
        fadeIn(ui.progress)
    }
}
