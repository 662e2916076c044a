/*
 * Lets the user add a comment to a quote passed in the launching intent, then returns the saved
 * quote to the caller. onCreate sets up the toolbar and hands the intent's quote to the presenter,
 * whose view states redraw the card. The done menu item asks the presenter to save the card's
 * comment text. A QuoteSaved event ends the activity with RESULT_OK and the quote, the cancel
 * button ends it with RESULT_CANCELED, and errors appear as a toast.
 */
package com.lanvivan.app

import com.lanvivan.architecture.activity.SimpleActivityBase
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import com.lanvivan.R
import com.lanvivan.app.presenters.quote.QuotePresenter
import com.lanvivan.core.model.Quote
import com.lanvivan.core.ui.toast.ErrorToast
import com.lanvivan.core.ui.utils.hide
import com.lanvivan.core.ui.utils.setupToolbar
import com.lanvivan.databinding.ActivityCreateQuoteBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CreateQuoteActivity :
    SimpleActivityBase<QuotePresenter.ViewState, QuotePresenter.Event, QuotePresenter>() {

    companion object;

    private val binding by viewBindingDelegate(ActivityCreateQuoteBinding::inflate)

    private lateinit var mode: Mode

    override val menuResIds get() = intArrayOf(R.menu.done)

    override val viewModel: QuotePresenter by viewModels()

    private fun initPresenter() {
        // The cast throws if the launching intent carries no "quote" extra or a non-Quote value,
        // so every caller must supply one.
        val quote = intent.getSerializableExtra("quote") as Quote
        viewModel.initWith(quote)
    }

    override fun renderViewState(viewState: QuotePresenter.ViewState) {
        // The card renders the presenter's quote without its footer.
        binding.quoteCard.quote = viewState.quote
        binding.quoteCard.binding.footer.hide()
    }

    override fun handleEvent(event: QuotePresenter.Event) {
        when (event) {
            is QuotePresenter.Event.ShowError -> ErrorToast.show(this, event.error)
            is QuotePresenter.Event.QuoteSaved -> {
                setResult(
                    RESULT_OK,
                    Intent().putExtra("quote", event.quote)
                )
                finish()
            }
        }
    }

    private var miniPanelEnabled = false
    override fun isMiniPanelEnabled(): Boolean = miniPanelEnabled

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar(binding.toolbar)
        initPresenter()

        // The same applies here: without a Mode under "mode", this cast throws during onCreate.
        mode = intent.getSerializableExtra("mode") as Mode

        binding.cancelButton.setOnClickListener {
            cancel()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_done -> {
                // The text is read from the card at click time; the outcome arrives later through
                // handleEvent as QuoteSaved or ShowError.
                viewModel.saveQuote(binding.quoteCard.binding.quote.commentInputText)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun cancel() {
        setResult(RESULT_CANCELED)
        finish()
    }

    enum class Mode {
        CREATE, EDIT
    }
}
