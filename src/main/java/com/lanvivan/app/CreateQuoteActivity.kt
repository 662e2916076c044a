package com.lanvivan.app

import com.lanvivan.architecture.activity.BaseActivity
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.lanvivan.R
import com.lanvivan.app.base.setupActionBar
import com.lanvivan.app.presenters.quote.QuotePresenter
import com.lanvivan.core.model.Quote
import com.lanvivan.core.ui.toast.ErrorToast
import com.lanvivan.databinding.ActivityCreateQuoteBinding
import com.lanvivan.injection.ActivityEntryPoint
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CreateQuoteActivity : BaseActivity("CreateQuoteActivity") {

    companion object;

    private val binding by viewBindingDelegate(ActivityCreateQuoteBinding::inflate)

    private lateinit var mode: Mode

    override fun menuIds() = intArrayOf(R.menu.done)

    override lateinit var presenter: QuotePresenter

    override fun inject(entryPoint: ActivityEntryPoint) {
        presenter = entryPoint.quotePresenter()

        // The "quote" extra is required; a missing or non-Quote extra throws here, before the
        // presenter is initialised.
        val quote = intent.getSerializableExtra("quote") as Quote
        presenter.initWith(quote)
    }

    override fun renderState(viewState: QuotePresenter.ViewState) {
        // The card always renders a preview copy, so the presenter's quote is not marked as a
        // preview.
        binding.quoteCard.quote = viewState.quote?.copy(isPreview = true)
    }

    override fun onEvent(event: QuotePresenter.Event) {
        when (event) {
            is QuotePresenter.Event.ShowError -> ErrorToast.show(this, event.error)
            is QuotePresenter.Event.QuoteSaved -> {
                // The caller receives the saved quote under the same "quote" key it used to pass
                // one in.
                setResult(
                    RESULT_OK,
                    Intent().putExtra("quote", event.quote)
                )
                finish()
            }
        }
    }

    /**
     * Stays false, so this screen never shows the mini panel.
     */
    private var miniPanelEnabled = false
    override fun isMiniPanelEnabled(): Boolean = miniPanelEnabled

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupActionBar(toolbarConfig())

        // The "mode" extra is required; without it the cast throws during onCreate.
        mode = intent.getSerializableExtra("mode") as Mode

        binding.quoteCard.showFooter = false
        binding.cancelButton.setOnClickListener {
            cancel()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_done -> {
                // Saving is asynchronous: the screen closes only when the presenter emits
                // QuoteSaved, and an error leaves it open with a toast.
                presenter.saveQuote(binding.quoteCard.binding.quoteComment.commentInputText)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Cancelling returns RESULT_CANCELED with no data, so the caller keeps its previous quote.
     */
    private fun cancel() {
        setResult(RESULT_CANCELED)
        finish()
    }

    enum class Mode {
        CREATE, EDIT
    }
}
