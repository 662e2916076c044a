/*
 * Binds a vertical section made of a LinearLayout root that holds a header view and a horizontal
 * slider. inflate builds the layout, attaches it on request, then calls bind. bind requires both
 * children by ID. A missing child raises a NullPointerException naming its ID, and a root that is
 * not a LinearLayout raises ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.R;
import com.lanvivan.app.views.AllHeaderView;
import com.lanvivan.app.views.HorizontalSliderView;

public final class SliderSectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HorizontalSliderView slider;

    @NonNull
    public final AllHeaderView sliderHeader;

    private SliderSectionBinding(@NonNull LinearLayout rootView,
            @NonNull HorizontalSliderView slider, @NonNull AllHeaderView sliderHeader) {
        this.rootView = rootView;
        this.slider = slider;
        this.sliderHeader = sliderHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SliderSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to the next step, so parent only supplies layout params here. A true
        // attachToParent with a null parent makes addView throw.
        View root = inflater.inflate(2131624170, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SliderSectionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.slider;
            HorizontalSliderView slider = ViewBindings.findChildViewById(rootView, R.id.slider);
            if (slider == null) {
                break missingId;
            }

            id = R.id.sliderHeader;
            AllHeaderView sliderHeader = ViewBindings.findChildViewById(rootView, R.id.sliderHeader);
            if (sliderHeader == null) {
                break missingId;
            }

            // The root is cast only after both children were found, so a wrong root type shows up
            // only once the lookups succeed.
            return new SliderSectionBinding((LinearLayout) rootView, slider, sliderHeader);
        }
        // If the slider is missing, id is still the slider's ID. Otherwise it is the header's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
