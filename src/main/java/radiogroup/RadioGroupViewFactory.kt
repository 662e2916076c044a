/*
 * Builds a RadioGroupView whose guideline starts at getDimensionSize100 of the guideline's context
 * when withGuideline is true, otherwise at 0.
 */
package radiogroup

import android.content.Context
import dimensions.getDimensionSize100

class RadioGroupViewFactory : RadioGroup2.RadioGroupFactory {

  override fun createRadioGroup(
      context: Context,
      withGuideline: Boolean,
  ): RadioGroup2 {

    val radioGroup = RadioGroupView(context)

    radioGroup.guideline.setGuidelineBegin(
        if (withGuideline) getDimensionSize100(radioGroup.guideline.context) else 0
    )

    return radioGroup
  }
}
