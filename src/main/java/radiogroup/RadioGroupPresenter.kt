/*
 * Fills a radio group with cards from the factory and keeps one card activated. bindRadioButtons
 * clears old views and the selection, then selects the first card as it is built; each card's
 * callback runs selectButton, which swaps the activated card, binds that content's expand texts
 * and reports the index to the listener.
 */
package radiogroup

import app.product.ProductViewBinder
import app.productcard.CheckableCardView
import app.productcard.CheckableCardView.CardContent
import app.productcard.CheckableCardView.CheckableCardViewFactory
import app.productcard.setCardActivated

class RadioGroupPresenter(
    private val radioGroup: RadioGroup2,
    private val radioButtonFactory: CheckableCardViewFactory,
) : RadioGroup2.RadioGroupContentBinder {

  private var selectedButton: CheckableCardView? = null

  private fun selectButton(
      buttonIndex: Int,
      button: CheckableCardView,
      content: CardContent,
      onCheckChangedListener: RadioGroup2.OnCheckChangedListener,
  ) {
    // Re-selecting the current card returns early, so the listener fires only on a real change.
    if (button == this.selectedButton) {
      return
    }

    setCardActivated(button, true)

    selectedButton?.also {
      setCardActivated(it, false)
    }

    selectedButton = button

    ProductViewBinder.bind(radioGroup.productExpandTexts, content.productExpandTexts)

    onCheckChangedListener.onCheckChanged(buttonIndex)
  }

  /* RadioGroupContentBinder */

  override fun bindRadioButtons(
      radioButtonContents: List<CardContent>,
      onCheckChangedListener: RadioGroup2.OnCheckChangedListener,
  ) {

    val context = radioGroup.container.context

    // Without this reset the next selection would try to deactivate a card from the previous bind.
    selectedButton = null

    radioGroup.radioButtonsContainer.removeAllViews()

    radioButtonContents.forEachIndexed { index, content ->

      val button = radioButtonFactory.create(context, content) { button ->
        selectButton(index, button, content, onCheckChangedListener)
      }

      if (index == 0) {
        // Index 0 is selected before it is added, so the listener is called once per bind; an
        // empty list selects nothing.
        selectButton(index, button, content, onCheckChangedListener)
      }

      radioGroup.radioButtonsContainer.addView(button.view, index)
    }
  }
}
