/*
 * Runs onboarding as one activity that swaps fragments in a single container as view-model state
 * changes. renderViewState compares each state with the last one rendered and rebuilds the topics
 * or books screen only when its list changed and the flow is at that step; ERROR and CLOSE are
 * acted on at every render that gets past the equality check. Fragment callbacks send choices back
 * to the view model, whose next state picks the next screen. One-off actions from handleEvent show
 * the error or final screen, or ask the view model to dismiss. Closing clears the onboarding flag
 * and starts MainActivity in a fresh task.
 */
package com.lanvivan.app.onboarding

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.lanvivan.R
import com.lanvivan.app.main.MainActivity
import com.lanvivan.architecture.activity.SimpleActivityBase
import com.lanvivan.app.viewmodels.onboarding.OnboardingViewModel
import com.lanvivan.common.android.setVisible
import com.lanvivan.common.logger.Logger
import com.lanvivan.common.noOp
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.databinding.ActivityOnboardingBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OnboardingActivity :
    SimpleActivityBase<OnboardingViewModel.ViewState, OnboardingViewModel.OnboardingAction, OnboardingViewModel>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, OnboardingActivity::class.java))
        }
    }

    private val binding by viewBindingDelegate(ActivityOnboardingBinding::inflate)

    override val viewModel: OnboardingViewModel by viewModels()

    /**
     * Called for fragments found by tag as well as new ones, so a fragment restored by the manager
     * is also wired to this activity instance.
     */
    private fun bindTopicsCallbacks(fragment: TopicsSelectionOnboardingFragment): TopicsSelectionOnboardingFragment {
        fragment.setOnTopicsSelected { topics ->
            reportSelectionConfirmed()
            // The topics fragment is removed before books load, and only if it is visible.
            removeTopicsFragment()
            viewModel.loadBooks(topics)
        }
        return fragment
    }

    private fun bindBooksCallbacks(fragment: BooksSelectionOnboardingFragment): BooksSelectionOnboardingFragment {
        fragment.setOnSelected { selectedBooks ->
            reportSelectionConfirmed()
            viewModel.submitSelectedBooks(selectedBooks)
        }
        fragment.setOnContinue {
            // Reloads books for the topics held in showTopics.selectedTopics; an existing books
            // fragment then receives the result through update instead of being replaced.
            viewModel.loadBooks(topics = viewModel.currentState.showTopics.selectedTopics)
        }
        return fragment
    }

    private fun bindErrorCallbacks(fragment: ErrorOnboardingFragment): ErrorOnboardingFragment {
        fragment.setOnRetry { viewModel.retryCurrentStep() }
        fragment.setOnClose { finishAndOpenMain() }
        return fragment
    }

    private fun showTopicsFragment(viewState: OnboardingViewModel.ViewState.ShowTopics) {
        // An empty topics list shows nothing and leaves the container unchanged.
        if (viewState.topics.isEmpty()) return
        reportScreenShown("topics")
        val fragment = supportFragmentManager.findFragmentByTag("TopicsSelectionOnboardingFragment")
        if (fragment == null) {
            val newFragment = bindTopicsCallbacks(
                TopicsSelectionOnboardingFragment.Builder()
                    .setTopics(viewState.topics)
                    .build()
            )
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, newFragment, "TopicsSelectionOnboardingFragment")
                .commit()
        } else {
            bindTopicsCallbacks(fragment as TopicsSelectionOnboardingFragment)
        }
    }

    private fun showBooksFragment(viewState: OnboardingViewModel.ViewState.ShowBooks) {
        if (viewState.books.isEmpty()) return
        val fragment = supportFragmentManager.findFragmentByTag("BooksSelectionOnboardingFragment")
        if (fragment == null) {
            val newFragment = bindBooksCallbacks(
                BooksSelectionOnboardingFragment.Builder()
                    .setBooks(viewState.books)
                    .setHasMore(viewState.hasMore)
                    .build()
            )
            // Logged only when the fragment is first added. The topics screen logs on every call
            // that has topics.
            reportScreenShown("books")
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_container,
                    newFragment,
                    "BooksSelectionOnboardingFragment"
                )
                .commit()
        } else {
            (fragment as BooksSelectionOnboardingFragment).run {
                // An existing books fragment gets the new list and hasMore in place.
                update(viewState.books, viewState.hasMore)
                bindBooksCallbacks(this)
            }
        }
    }

    private fun showErrorFragment() {
        val fragment = supportFragmentManager.findFragmentByTag("ErrorOnboardingFragment")
        if (fragment == null) {
            val newFragment = bindErrorCallbacks(ErrorOnboardingFragment())
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, newFragment, "ErrorOnboardingFragment")
                .commit()
        } else {
            bindErrorCallbacks(fragment as ErrorOnboardingFragment)
        }
    }

    /**
     * There is no tag lookup, so each call commits a new instance.
     */
    private fun showFinalResultFragment() {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container,
                FinalResultOnboardingFragment(),
                "FinalResultOnboardingFragment"
            )
            .commit()
    }

    private fun removeTopicsFragment() {
        supportFragmentManager.findFragmentByTag("TopicsSelectionOnboardingFragment")?.let {
            // A fragment that is present but not visible is left in the manager.
            if (it.isVisible) {
                supportFragmentManager.beginTransaction().remove(it).commit()
            }
        }
    }

    private fun finishAndOpenMain() {
        finish()
        // Clearing this flag keeps onboarding from being shown again. NEW_TASK with CLEAR_TASK
        // makes MainActivity the root of a new task, so back cannot return here.
        Preferences.shouldShowOnboardingScreen = false
        startActivity(MainActivity.Builder(this).build().apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        })
    }

    override fun renderViewState(viewState: OnboardingViewModel.ViewState) {
        // An equal state skips all work, so duplicate emissions do not re-add fragments.
        if (lastRenderedState == viewState) return

        val previousState = lastRenderedState
        // The loading flag and the lists come from viewModel.currentState, while the step comes
        // from the passed viewState.
        val state = viewModel.currentState
        if (previousState == null || previousState.isLoading != state.isLoading) {
            binding.progressBar.setVisible(state.isLoading)
        }
        if (previousState == null || previousState.showTopics != state.showTopics) {
            // Example: topics stay [a, b] but selectedTopics changes. showTopics differs, yet the
            // topics are equal, so the fragment is not rebuilt.
            if (viewState.currentState == OnboardingViewModel.OnboardingState.TOPICS && previousState?.showTopics?.topics != state.showTopics.topics) {
                showTopicsFragment(state.showTopics)
            }
        }
        if (previousState == null || previousState.showBooks != state.showBooks) {
            if (viewState.currentState == OnboardingViewModel.OnboardingState.BOOKS && previousState?.showBooks?.books != state.showBooks.books) {
                showBooksFragment(state.showBooks)
            }
        }
        // These branches run on every render that passes the equality check. Repeated ERROR states
        // rebind the existing error fragment rather than adding a second one.
        when (viewState.currentState) {
            OnboardingViewModel.OnboardingState.ERROR -> showErrorFragment()
            OnboardingViewModel.OnboardingState.CLOSE -> finishAndOpenMain()
            else -> noOp()
        }
    }

    /**
     * Close is routed through the view model rather than finishing here. Any resulting CLOSE state
     * then reaches finishAndOpenMain in renderViewState.
     */
    override fun handleEvent(event: OnboardingViewModel.OnboardingAction) {
        when (event) {
            is OnboardingViewModel.OnboardingAction.ShowError -> showErrorFragment()
            is OnboardingViewModel.OnboardingAction.ShowLoader -> showFinalResultFragment()
            is OnboardingViewModel.OnboardingAction.Close -> viewModel.dismissOnboarding()
        }
    }

    private fun reportScreenShown(step: String) {
        // The priority check comes first, so the message string is only built when DEBUG passes
        // Logger.minPriority.
        if (Logger.Priority.DEBUG >= Logger.minPriority) Logger.log(Logger.Priority.DEBUG, "OnboardingActivity", "shown: $step", null)
    }

    private fun reportSelectionConfirmed() {
        if (Logger.Priority.DEBUG >= Logger.minPriority) Logger.log(Logger.Priority.DEBUG, "OnboardingActivity", "selection confirmed", null)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // back navigation is disabled on this screen
    }
}
