/*
 * Hosts a full-screen story viewer whose views follow a state flow from StoryViewModel, collected
 * while the activity is started. Loading and error states toggle a progress bar and a retry
 * button; content states preload the story images and download the avatar, and the avatar result
 * is reported back to the view model. Story and page states swap a fragment into the stories
 * container. Retry clicks and avatar results are the only calls sent back to the view model.
 */
package com.lanvivan.app.stories

import com.lanvivan.architecture.activity.BaseActivity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.lanvivan.R
import com.lanvivan.common.android.hide
import com.lanvivan.common.android.mvvm.factoryViewModels
import com.lanvivan.common.android.show
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import javax.inject.Provider
import story.StoryFragment

@AndroidEntryPoint
class StoriesActivity : BaseActivity() {
    private lateinit var loadContainer: View
    private lateinit var progress: ProgressBar
    private lateinit var retry: ImageButton

    @Inject
    lateinit var storyViewModelProvider: Provider<StoryViewModel>
    /**
     * The view model is built by the injected provider, so injection must be done before this
     * delegate is first read.
     */
    private val viewModel: StoryViewModel by factoryViewModels { storyViewModelProvider.get() }

    @Suppress("DEPRECATION")
    private fun enableFullscreen() {
        // From API 30 the status bar is hidden through the insets controller and comes back
        // briefly on swipe; older releases, or a null controller, use the deprecated fullscreen
        // window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && window.insetsController != null) {
            window.insetsController?.hide(WindowInsets.Type.statusBars())
            window.insetsController?.systemBarsBehavior =
                WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stories)
        enableFullscreen()
        // Views are looked up only after setContentView, and before collection starts, because the
        // state handlers read these lateinit fields.
        bindViews()
        // Collection is suspended while the activity is below STARTED, so no UI updates run while
        // it is stopped.
        lifecycleScope.launchWhenStarted { observeState() }
    }

    private suspend fun observeState() {
        viewModel.state.collect { state ->
            when (state) {
                is StoryViewModel.ViewState.ErrorState -> showErrorState()
                is StoryViewModel.ViewState.LoadingState -> showLoadingState()
                is StoryViewModel.ViewState.ContentState -> {
                    // Preloads run without callbacks; only the avatar download reports back.
                    loadImages(state.imageUrls)
                    loadAvatar(state.avatarUrl)
                }
                is StoryViewModel.ViewState.StoryFragmentState ->
                    replaceFragment(StoryFragment.newInstance(state.story))
                is StoryViewModel.ViewState.StoryPageState ->
                    replaceFragment(StoryPageFragment.newInstance(state.page))
            }
        }
    }

    private fun loadImages(imageUrls: List<String>) {
        // Each URL is fetched into Glide's cache as a file and nothing is displayed; an empty list
        // starts no requests.
        imageUrls.forEach { url ->
            Glide
                .with(this)
                .download(url)
                .preload()
        }
    }

    // The view model is notified either way, so a failed avatar download does not block the stories.
    private fun loadAvatar(avatarUrl: String) {
        Glide.with(this)
            .download(avatarUrl)
            .into(object : CustomTarget<File>() {
                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    viewModel.onAvatarLoaded()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    viewModel.onAvatarLoaded()
                }

                // The downloaded file is never kept, so there is nothing to release here.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    private fun bindViews() {
        loadContainer = findViewById(R.id.storiesLoadContainer)
        progress = findViewById(R.id.storyLoadProgress)
        retry = findViewById(R.id.storyLoadRetry)
        retry.setOnClickListener { viewModel.onRetry() }
    }

    /**
     * The transaction is not added to the back stack, so each new state fully replaces the
     * previous fragment.
     */
    private fun replaceFragment(fragment: androidx.fragment.app.Fragment) {
        loadContainer.show()
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.storiesContainer, fragment)
            .commit()
    }

    private fun showErrorState() {
        // The load container is hidden in both error and loading states and shown again only when
        // a fragment is placed.
        loadContainer.hide()
        progress.hide()
        retry.show()
    }

    private fun showLoadingState() {
        loadContainer.hide()
        retry.hide()
        progress.show()
    }

    companion object {

        fun newIntent(context: Context) = Intent(context, StoriesActivity::class.java)
    }
}
