/*
 * Binds the views of R.layout.view_annotation, whose root must be a CardView, into public fields.
 * bind looks up seven ids beneath the given view, one after another, and builds the binding only
 * when every lookup succeeds. The first missing id ends the chain and is reported by resource name
 * in a NullPointerException. inflateAndAttach inflates the layout without attaching it, optionally
 * adds it to parent, and then binds the new root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.lanvivan.R;

public final class CardDetailsBinding implements ViewBinding {
    /**
     * Bound from R.id.authors.
     */
    @NonNull
    public final TextView authorView;
    /**
     * Bound from R.id.translators, the last id checked, so its absence is reported only when the
     * other six were found.
     */
    @NonNull
    public final TextView footerView;
    /**
     * Bound from R.id.illustrators.
     */
    @NonNull
    public final TextView genreView;
    /**
     * Bound from R.id.annotation_container.
     */
    @NonNull
    public final LinearLayout infoLayout;
    /**
     * Bound from R.id.annotation, the first lookup in bind.
     */
    @NonNull
    public final TextView titleView;
    /**
     * Bound from R.id.topics_container and typed as a FlexboxLayout; the lookup result is cast on
     * assignment, so another class under that id throws ClassCastException.
     */
    @NonNull
    public final FlexboxLayout tagsLayout;
    /**
     * Bound from R.id.narrators.
     */
    @NonNull
    public final TextView yearView;
    @NonNull
    private final CardView root;

    private CardDetailsBinding(@NonNull CardView root, @NonNull TextView titleView, @NonNull LinearLayout infoLayout, @NonNull TextView authorView, @NonNull TextView genreView, @NonNull TextView yearView, @NonNull FlexboxLayout tagsLayout, @NonNull TextView footerView) {
        this.root = root;
        this.titleView = titleView;
        this.infoLayout = infoLayout;
        this.authorView = authorView;
        this.genreView = genreView;
        this.yearView = yearView;
        this.tagsLayout = tagsLayout;
        this.footerView = footerView;
    }

    @Override
    public @NonNull CardView getRoot() {
        return root;
    }

    public static CardDetailsBinding bind(@NonNull View view) {
        String resourceName;
        int id = R.id.annotation;
        TextView titleView = ViewBindings.findChildViewById(view, id);
        if (titleView != null) {
            id = R.id.annotation_container;
            LinearLayout infoLayout = ViewBindings.findChildViewById(view, id);
            if (infoLayout != null) {
                id = R.id.authors;
                TextView authorView = ViewBindings.findChildViewById(view, id);
                if (authorView != null) {
                    id = R.id.illustrators;
                    TextView genreView = ViewBindings.findChildViewById(view, id);
                    if (genreView != null) {
                        id = R.id.narrators;
                        TextView yearView = ViewBindings.findChildViewById(view, id);
                        if (yearView != null) {
                            id = R.id.topics_container;
                            FlexboxLayout tagsLayout = ViewBindings.findChildViewById(view, id);
                            if (tagsLayout != null) {
                                id = R.id.translators;
                                TextView footerView = ViewBindings.findChildViewById(view, id);
                                if (footerView != null) {
                                    // The cast requires view itself to be a CardView; any other
                                    // root type throws ClassCastException here, after all seven
                                    // lookups have succeeded.
                                    return new CardDetailsBinding((CardView) view, titleView, infoLayout, authorView, genreView, yearView, tagsLayout, footerView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and id then names that view. For example, a
        // layout without R.id.narrators stops at the fifth lookup and the message names narrators.
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static CardDetailsBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        int resource = R.layout.view_annotation;
        // attachToRoot false makes inflate return the layout root itself, which bind needs, while
        // a non-null parent still supplies layout parameters for that root.
        View view = inflater.inflate(resource, parent, false);
        // attach must be false when parent is null, since addView is then called on null.
        if (attach) {
            parent.addView(view);
        }
        return CardDetailsBinding.bind(view);
    }
}
