/*
 * View contract for a radio-group product block that extends Accordion. It narrows getContainer to
 * a FrameLayout and exposes the expandable texts and the radio-button row. ProductViewBinders
 * turns these into plain Views.
 */
package radiogroup;

import accordion.Accordion;
import app.product.ExpandableProductView;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public interface RadioGroup2 extends Accordion {
    @Override
    FrameLayout getContainer();

    ExpandableProductView getProductExpandTexts();

    LinearLayout getRadioButtonsContainer();

    interface RadioGroupContentBinder {
    }

    interface RadioGroupFactory {
        /**
         * isForReplacement is passed through to each created group.
         */
        RadioGroup2 create(Context context, boolean isForReplacement);
    }

    public interface OnCheckChangedListener {
        void onSelected(int id);
    }

    public static abstract class ProductViewBinders {
        public static View getProductExpandView(RadioGroup2 radioGroup) {
            // Returns the expandable texts' getView() result rather than the ExpandableProductView
            // itself.
            return radioGroup.getProductExpandTexts().getView();
        }

        public static View getRadioButtonsView(RadioGroup2 radioGroup) {
            return radioGroup.getRadioButtonsContainer();
        }
    }
}
