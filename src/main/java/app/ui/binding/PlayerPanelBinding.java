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

/**
 * Binds five required child views under a LinearLayout root; order of lookups matches field order.
 */
public final class PlayerPanelBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView title;

    public final ImageView image;

    public final RecyclerView list;

    public final SeekBar seekBar;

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
     * Failure reports only the first missing view; later ones are not checked, so fixing one may
     * reveal another.
     */
    public static PlayerPanelBinding bind(View rootView) {
        int id;
        id = 2131428878;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = 2131428970;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                id = 2131430326;
                RecyclerView list = ViewBindings.findChildViewById(rootView, id);
                if (list != null) {
                    id = 2131430471;
                    SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
                    if (seekBar != null) {
                        id = 2131430802;
                        TextView duration = ViewBindings.findChildViewById(rootView, id);
                        if (duration != null) {
                            // The LinearLayout cast runs only once every child is found, so a
                            // wrong root type surfaces as ClassCastException, not the missing-view
                            // message.
                            return new PlayerPanelBinding((LinearLayout) rootView, title, image, list, seekBar, duration);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static PlayerPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attach is done by addView rather than inflate so the returned root is the inflated view,
        // not parent.
        View root = inflater.inflate(2131624120, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
