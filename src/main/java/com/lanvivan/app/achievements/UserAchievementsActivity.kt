/*
 * Shows a user's reading achievements in a refreshable list of trophies and books that is driven
 * by the view model's state. renderState passes each new state to the adapter and the recycler's
 * loader. On the first render after creation, or after each pause, it also opens the achievement's
 * profile if the profile id is nonzero. handleEvent turns view model actions into an error message
 * or an award dialog, and the dialog's answer goes back to downloadBook. Book callbacks from the
 * adapter are cast to Book3 and forwarded to the view model or to the book screen.
 */
package com.lanvivan.app.achievements

import com.lanvivan.architecture.activity.BaseActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.lanvivan.app.adapters.AchievementsAdapter
import com.lanvivan.app.book2.Book2Activity
import com.lanvivan.app.viewmodels.achievements.UserAchievementsViewModel
import com.lanvivan.app.views.BookActionsListener
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import com.lanvivan.databinding.ActivityToolbarRecyclerLoaderBinding
import dagger.hilt.android.AndroidEntryPoint
import dialogs.AwardDialogs
import model.Book
import model.Book3
import model.ReadingAchievement
import model.Trophy
import utils.ActivityHelper

@AndroidEntryPoint
class UserAchievementsActivity :
    BaseActivity(),
    BookActionsListener {
    private val binding by viewBindingDelegate(ActivityToolbarRecyclerLoaderBinding::inflate)
    private lateinit var adapter: AchievementsAdapter
    override val viewModel: UserAchievementsViewModel by viewModels()

    // Reset on pause so the profile is handled again on the next render
    private var isFirstResume = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.title = viewModel.title
        adapter = AchievementsAdapter().apply {
            listener = this@UserAchievementsActivity
            setOnTrophiesClick(::openTrophies)
            setOnTrophyClick(::openTrophy)
        }
        // The setup chain ends with start(). Pull-to-refresh reruns viewModel.load, and the loader
        // view shows the state passed later by setLoading.
        binding.recycler
            .setAdapter(adapter)
            .enableSwipe()
            .setOnRefresh(viewModel::load)
            .setLoader(binding.loaderView)
            .enableEmptyView()
            .start()
    }

    override fun onPause() {
        isFirstResume = true
        super.onPause()
    }

    private fun openTrophies(trophies: List<Trophy>) {
        track("awards", "awards")
        TrophiesActivity.Builder(this)
            .setTrophies(trophies.toTypedArray())
            .setLogin(viewModel.userLogin)
            .start()
    }

    private fun openTrophy(trophy: Trophy) {
        trackItem("award", trophy.uuid)
        TrophyActivity.Builder(this)
            .setTrophy(trophy)
            .start()
    }

    /**
     * Hands the dialog's boolean answer, together with the event's book, to downloadBook.
     */
    private fun onAwardConfirmed(event: UserAchievementsViewModel.Action.OpenBook, confirmed: Boolean) =
        viewModel.downloadBook(event.book, confirmed)

    private fun openProfileOnce(readingAchievement: ReadingAchievement?) {
        // A null achievement, profile or id, or an id of 0, opens nothing and leaves the flag set.
        // A later state with a real id can therefore still open the profile. For example, states
        // carrying ids 0 and then 42 open profile "42" once.
        readingAchievement?.profile?.id?.takeIf { it != 0L }?.let { id ->
            if (isFirstResume) {
                // The flag is cleared before opening, so later renders skip this until the next
                // pause.
                isFirstResume = false
                openProfile(id.toString())
            }
        }
    }

    override fun renderState(viewState: UserAchievementsViewModel.ViewState) {
        with(viewState) {
            // Overwrites the title set in onCreate, and falls back to it while no achievement or
            // profile is loaded.
            toolbar.title = readingAchievement?.profile?.anyName ?: viewModel.title
            adapter.apply {
                setReadingAchievement(readingAchievement)
                setBooks(books)
                // The empty view needs both books and items to be empty; trophies alone do not
                // count.
                setEmpty(books.isEmpty() && items.isEmpty())
                setTrophies(trophies)
            }
            binding.recycler.setLoading(isLoading, error, hasMore)
            openProfileOnce(readingAchievement)
        }
    }

    override fun handleEvent(event: UserAchievementsViewModel.Action) {
        when (event) {
            is UserAchievementsViewModel.Action.ShowError -> ActivityHelper.showError(this, event.throwable)
            is UserAchievementsViewModel.Action.OpenBook -> AwardDialogs.showAwardDialog(this, event.book, event.items) {
                onAwardConfirmed(event, it)
            }
        }
    }

    /**
     * These callbacks cast each Book to Book3, so a Book of another type throws
     * ClassCastException.
     */
    override fun openBook(book: Book) =
        Book2Activity.Builder(this)
            .setBook(book as Book3)
            .start()

    override fun onBookSelected(book: Book) = viewModel.cancelDownload(book as Book3)

    override fun onBookToggled(book: Book) = viewModel.addBookToLibrary(book as Book3)

    override fun onBookMarked(book: Book) = viewModel.openBook(book as Book3)

    /**
     * Builds the intent for this screen, putting the login under "user_login" and the title under
     * "title". Both setters return the builder so calls can be chained.
     */
    class UserAchievementsIntentBuilder(context: Context) : ActivityIntentBuilder(context) {
        private var login: String? = null
        private var title: String? = null
        override fun buildIntent(): Intent =
            Intent(context, UserAchievementsActivity::class.java)
                .putExtra("user_login", login)
                .putExtra("title", title)

        // A null or empty login makes the builder invalid. The title is optional.
        override val isValid: Boolean
            get() = !login.isNullOrEmpty()

        fun setLogin(string: String?): UserAchievementsIntentBuilder {
            login = string
            return this
        }

        fun setTitle(string: String?): UserAchievementsIntentBuilder {
            title = string
            return this
        }
    }
}
