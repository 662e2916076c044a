/*
 * Binds the layout R.layout.fragment_bluetooth_bottom_sheet, rooted in a LinearLayout, to five
 * typed fields: two text views, an ImageView, a RecyclerView and a SeekBar. bind resolves the ids
 * in the order header, imageViewVolume, recyclerView, seekBarVolume, textViewEnableBluetooth and
 * throws on the first absent one. inflate supplies a freshly inflated root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanvivan.R;

public final class PlayerPanelBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView title;

    public final ImageView image;

    public final RecyclerView list;

    public final SeekBar seekBar;

    /**
     * Holds the view with id textViewEnableBluetooth, while title holds the view with id header.
     * The field names do not follow the ids, so bind is the place to check which view is which.
     */
    public final TextView duration;

    private PlayerPanelBinding(LinearLayout rootView, TextView title, ImageView image,
            RecyclerView list, SeekBar seekBar, TextView duration) {
        this.rootView = rootView;
        this.title = title;
        this.image = image;
        this.list = list;
        this.seekBar = seekBar;
        this.duration = duration;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup is nested inside the previous success. For example, if recyclerView is missing,
     * seekBarVolume and textViewEnableBluetooth are never searched, and the error names
     * recyclerView.
     */
    public static PlayerPanelBinding bind(View rootView) {
        int id;
        id = R.id.header;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = R.id.imageViewVolume;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                id = R.id.recyclerView;
                RecyclerView list = ViewBindings.findChildViewById(rootView, id);
                if (list != null) {
                    id = R.id.seekBarVolume;
                    SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
                    if (seekBar != null) {
                        id = R.id.textViewEnableBluetooth;
                        TextView duration = ViewBindings.findChildViewById(rootView, id);
                        if (duration != null) {
                            // All five children were found. The root must be a LinearLayout, or
                            // the cast throws.
                            return new PlayerPanelBinding((LinearLayout) rootView, title, image, list, seekBar, duration);
                        }
                    }
                }
            }
        }
        // Reports the resource name of whichever id was last tried, which is the one that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static PlayerPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated unattached, added to parent only on request, and then bound.
        View root = inflater.inflate(R.layout.fragment_bluetooth_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
