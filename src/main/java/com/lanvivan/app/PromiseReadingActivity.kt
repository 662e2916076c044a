/*
 * Runs a screen where the user types a count, submits it to PromiseReadingViewModel.createPromise,
 * and then shows the promise image and lets the user share it or request a new one. Input edits
 * and view-model results both lead back to invalidateOptionsMenu, and onPrepareOptionsMenu decides
 * from the current state and parsed count whether the submit item shows. State updates reach
 * onSuccess, which calls applyState to switch container visibility, focus and status bar style.
 * For PROMISE_CREATED, the challenge image must finish loading before that state is applied.
 * IntentBuilder requires a year and writes 0 when no promise was set.
 */
package com.lanvivan.app

import com.lanvivan.architecture.activity.BaseActivity
import databinding.ActivityPromiseReadingBinding

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.activity.viewModels
import androidx.core.view.MenuItemCompat

import com.lanvivan.app.viewmodels.achievements.PromiseReadingViewModel
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import com.lanvivan.core.ui.utils.moveCursorToEnd
import com.lanvivan.core.ui.utils.setGone
import com.lanvivan.core.ui.utils.setVisibleIf
import com.lanvivan.core.ui.utils.themeColor
import com.lanvivan.utils.ImageLoadingListener
import com.lanvivan.utils.imageLoader
import com.lanvivan.utils.sharing.ShareManager
import com.lanvivan.utils.sharing.ShareableChallenge

import dagger.hilt.android.AndroidEntryPoint

import common.YearProvider
import common.resetTextPaint

import helpers.ActivityHelper

import javax.inject.Inject

@AndroidEntryPoint
class PromiseReadingActivity : BaseActivity() {

    private val binding by viewBindingDelegate(ActivityPromiseReadingBinding::inflate)
    override val viewModel: PromiseReadingViewModel by viewModels()
    override val isMiniPanelEnabled: Boolean = false

    @Inject
    lateinit var shareManager: ShareManager

    // region onCreate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 2130968647 is a theme color attribute of the app
        toolbar.navigationIcon?.mutate()?.setTint(themeColor(2130968647))
        // Hands the view model a callback that loads the given image synchronously through
        // imageLoader(true).
        viewModel.onResult = { imageLoader(true).loadImageSync(it) }

        supportActionBar?.title = ""
        with(binding) {
            // The subtitle string is formatted with viewState.year.
            subtitle.text = getString(R.string.achievement_reading_promise_subtitle, viewState.year)
            with(inputHowMany) {
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        // Every edit invalidates the menu so onPrepareOptionsMenu re-checks the
                        // count: typing "0" hides submit, and "12" shows it.
                        this@PromiseReadingActivity.recreateOptionsMenu()
                    }
                })
                // The keyboard's Done action goes through the same submit path as the menu item.
                // Other actions return false and keep their default handling.
                setOnEditorActionListener { _, actionId, _ -> onImeActionDone(actionId) }
            }

            // A nonzero promiseId prefills the field with the cursor at the end. A 0 is treated as
            // no value, which is the number IntentBuilder writes when no promise was set.
            viewModel.promiseId.takeIf { it != 0 }?.also {
                binding.inputHowMany.setText(it.toString())
                binding.inputHowMany.moveCursorToEnd()
            }
            // mutate() gives this progress bar its own drawable state, so the colour filter does
            // not carry over to other users of the same drawable resource.
            with(loadingProgressBar.indeterminateDrawable.mutate()) {
                colorFilter = PorterDuffColorFilter(themeColor(2130968647), PorterDuff.Mode.SRC_IN)
            }
            with(progressBarNewImage.indeterminateDrawable.mutate()) {
                colorFilter = PorterDuffColorFilter(themeColor(R.attr.colorAccent), PorterDuff.Mode.SRC_IN)
            }
            // OR-ing keeps the existing paint flags and only adds the underline.
            firstLink.paintFlags = firstLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            firstLink.setOnClickListener { createPromise() }

            secondLink.paintFlags = secondLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            secondLink.setOnClickListener { startNewPromise() }

            shareButton.setOnClickListener { shareChallenge() }
            // Tapping anywhere on the share container finishes the activity.
            promiseShareContainer.setOnClickListener { closeScreen() }
        }
    }

    /**
     * super populates the menu first. Each item's icon is then mutated and tinted, so the tint
     * stays on this menu's icons.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val result = super.onCreateOptionsMenu(menu)
        for (i in 0 until menu.size()) {
            menu.getItem(i).icon?.mutate()?.setColorFilter(
                PorterDuffColorFilter(themeColor(2130968647), PorterDuff.Mode.SRC_IN)
            )
        }
        return result
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The submit item is tracked and submitted, but the result still comes from super, so this
        // method does not consume the selection itself.
        if (item.itemId == R.id.menu_item_submit) {
            PromiseUtils.trackSubmitPromise(this)
            submitPromiseCount()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val promiseSubmitItem = menu.findItem(R.id.menu_item_submit)
        // The submit item shows only in CREATE with a parsed count above 0. For example, CREATE
        // with "5" shows it, and CREATING with "5" hides it.
        promiseSubmitItem.isVisible = (viewState.state == PromiseReadingViewModel.State.CREATE)
            && getInputCount() > 0
        MenuItemCompat.setIconTintList(promiseSubmitItem, getColorStateList(R.color.colorTextPrimary))
        return super.onPrepareOptionsMenu(menu)
    }

    private fun recreateOptionsMenu() {
        invalidateOptionsMenu()
    }

    private fun getInputCount(): Int {
        // Empty input counts as 0 so the submit item stays hidden; non-empty text goes through
        // toIntOrNull, so a value past Int range also counts as 0 rather than clamping.
        return if (binding.inputHowMany.text.isNotEmpty()) (binding.inputHowMany.text.toString().toIntOrNull() ?: 0) else 0
    }

    override fun getLayoutResIds() = intArrayOf(
        R.layout.activity_promise_reading
    )

    private fun onImeActionDone(actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitPromiseCount()
            return true
        }
        return false
    }

    private fun submitPromiseCount() {
        // getInputCount re-parses the current text on each call. This guard keeps 0, empty or
        // unparseable input away from createPromise.
        if (getInputCount() > 0) {
            viewModel.createPromise(getInputCount())
        }
    }
    // endregion onCreate

    // region state

    fun getYearText(): String = viewState.year.toString()

    override fun handleFailedResult(result: PromiseReadingViewModel.Event) {
        // Only Error events are handled; their throwable is passed to ActivityHelper.showError.
        when (result) {
            is PromiseReadingViewModel.Event.Error -> ActivityHelper.showError(this, result.throwable)
        }
    }

    override fun onSuccess(state: PromiseReadingViewModel.ViewState) {
        // PROMISE_CREATED is not applied at once. The challenge image loads first, then the bitmap
        // is set and the state applied. If loading fails, a new image is requested through
        // generateImage. challenge is expected to be non-null in this state. Every other state is
        // applied immediately.
        if (state.state == PromiseReadingViewModel.State.PROMISE_CREATED) {
            imageLoader(true).loadImage(state.challenge!!.imageUrl, ImageLoadingListener(
                {
                    binding.promiseImage.setImageBitmap(it)
                    applyState(PromiseReadingViewModel.State.PROMISE_CREATED)
                }, {
                    startNewPromise()
                }))
        } else {
            applyState(state.state)
        }
    }

    private fun createPromise() {
        // Tracks the action, then asks the view model to edit the existing promise.
        PromiseUtils.trackCreatePromise(this)
        viewModel.editPromise()
    }

    private fun startNewPromise() {
        PromiseUtils.trackNewPromise(this)
        viewModel.generateImage()
    }

    /**
     * Each view's visibility is derived from the one state. For example, CREATING shows
     * blueContainer and loadingContainer and hides the toolbar and the input. GENERATING_IMAGE
     * shows promiseShareContainer and progressBarNewImage.
     */
    private fun applyState(state: PromiseReadingViewModel.State) {
        toolbar.setVisibleIf(state == PromiseReadingViewModel.State.CREATE)
        // Re-runs onPrepareOptionsMenu so the submit item follows the new state.
        invalidateOptionsMenu()
        with(binding) {
            blueContainer.setVisibleIf(state == PromiseReadingViewModel.State.CREATE || state == PromiseReadingViewModel.State.CREATING)
            promiseInputContainer.setVisibleIf(state == PromiseReadingViewModel.State.CREATE)
            if (state == PromiseReadingViewModel.State.CREATING) {
                // setGone follows the setVisibleIf call above, so for CREATING the input container
                // ends up hidden whatever setVisibleIf did with a false condition.
                promiseInputContainer.setGone()
            }
            if (state == PromiseReadingViewModel.State.CREATE) {
                inputHowMany.requestFocus()
            } else {
                inputHowMany.clearFocus()
            }
            loadingContainer.setVisibleIf(state == PromiseReadingViewModel.State.CREATING)
            promiseShareContainer.setVisibleIf(state == PromiseReadingViewModel.State.PROMISE_CREATED || state == PromiseReadingViewModel.State.GENERATING_IMAGE)
            // INVISIBLE while the image is generating keeps the divider's layout space, so the
            // share layout does not shift when it becomes VISIBLE in PROMISE_CREATED.
            divider.visibility = when {
                state == PromiseReadingViewModel.State.PROMISE_CREATED -> View.VISIBLE
                state == PromiseReadingViewModel.State.GENERATING_IMAGE -> View.INVISIBLE
                else -> View.GONE
            }
            progressBarNewImage.setVisibleIf(state == PromiseReadingViewModel.State.GENERATING_IMAGE)
            applyStatusBarStyle(state)
        }
    }

    private fun shareChallenge() {
        // Does nothing without a challenge. The second ShareableChallenge argument is true only
        // when the screen's year equals YearProvider.current().
        viewState.challenge?.let {
            shareManager.share(this, ShareableChallenge(it, viewState.year == YearProvider.current()))
        }
    }

    private fun closeScreen() = finish()

    /**
     * PROMISE_CREATED and CREATE each get their own PromiseUtils status bar call; every other
     * state calls resetTextPaint.
     */
    private fun applyStatusBarStyle(state: PromiseReadingViewModel.State) = when (state) {
        PromiseReadingViewModel.State.PROMISE_CREATED -> PromiseUtils.applyLightStatusBar(this)
        PromiseReadingViewModel.State.CREATE -> PromiseUtils.applyDarkStatusBar(this)
        else -> resetTextPaint()
    }

    // endregion state
    class IntentBuilder(context: Context) : ActivityIntentBuilder(context) {

        /**
         * Both fields stay null until their setters are called. Each setter returns the builder so
         * calls can be chained.
         */
        private var year: Int? = null
        private var promise: Int? = null

        fun setPromise(promise: Int): IntentBuilder {
            this.promise = promise
            return this
        }

        fun setYear(year: Int): IntentBuilder {
            this.year = year
            return this
        }

        override fun checkContract(): Boolean {
            // Only year is required; promise may be left unset.
            return year != null
        }

        override fun buildIntent(): Intent {
            val promise = Intent(context, PromiseReadingActivity::class.java)
            // The !! relies on year having been set, which is the condition checkContract tests.
            promise.putExtra("year", year!!)
            // An unset promise is written as 0, which onCreate treats as nothing to prefill.
            promise.putExtra("promise", this.promise ?: 0)
            return promise
        }
    }
}
