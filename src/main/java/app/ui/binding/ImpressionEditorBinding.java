/*
 * Binds an editor screen laid out in a RelativeLayout, with a toolbar, a header area, a text
 * input, tags, a list, a proposal view and a scrolling container. Every inflate path ends in bind.
 * bind fetches eight required children by ID in a fixed order and reuses the root itself as
 * layoutRoot. It throws a NullPointerException naming the first ID it cannot find, so a returned
 * binding has no null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.R;
import com.lanvivan.app.views.BookTitleToolbarView;
import com.lanvivan.app.views.ImpressionProposalView;

import org.apmem.tools.layouts.FlowLayout;

public final class ImpressionEditorBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout editorHead;

    /**
     * This field is filled from the view whose ID is editText, not an ID matching the field name.
     * The layout must keep that ID for the lookup to succeed.
     */
    @NonNull
    public final EditText editorInput;

    @NonNull
    public final RecyclerView impressionRecycler;

    @NonNull
    public final ImpressionProposalView impressionsProposal;

    /**
     * Not looked up by ID. bind assigns the root itself, so this is the same object as rootView.
     */
    @NonNull
    public final RelativeLayout layoutRoot;

    @NonNull
    public final ScrollView scrolledLayout;

    /**
     * The view with the tags ID must be an org.apmem FlowLayout. Otherwise the typed assignment in
     * bind throws ClassCastException.
     */
    @NonNull
    public final FlowLayout tags;

    @NonNull
    public final BookTitleToolbarView toolbar;

    private ImpressionEditorBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
            @NonNull LinearLayout editorHead, @NonNull EditText editorInput,
            @NonNull RecyclerView impressionRecycler,
            @NonNull ImpressionProposalView impressionsProposal,
            @NonNull RelativeLayout layoutRoot, @NonNull ScrollView scrolledLayout,
            @NonNull FlowLayout tags, @NonNull BookTitleToolbarView toolbar) {
        this.rootView = rootView;
        this.divider = divider;
        this.editorHead = editorHead;
        this.editorInput = editorInput;
        this.impressionRecycler = impressionRecycler;
        this.impressionsProposal = impressionsProposal;
        this.layoutRoot = layoutRoot;
        this.scrolledLayout = scrolledLayout;
        this.tags = tags;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImpressionEditorBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the returned view is detached and its root layout params
        // are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImpressionEditorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so the parent only supplies layout params. When
        // attachToParent is true, parent must be non-null before addView runs.
        View root = inflater.inflate(2131623988, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImpressionEditorBinding bind(@NonNull View rootView) {
        int id;
        // Before each lookup, id is set to its ID. A null result breaks to the throw at the end,
        // which reports that ID. Reordering these steps changes which ID is named when several are
        // missing.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
            if (divider == null) {
                break missingId;
            }

            id = R.id.editorHead;
            LinearLayout editorHead = ViewBindings.findChildViewById(rootView, R.id.editorHead);
            if (editorHead == null) {
                break missingId;
            }

            // The lookup uses R.id.editText even though the local and field are called
            // editorInput. Any rename must change the ID here, not the name.
            id = R.id.editText;
            EditText editorInput = ViewBindings.findChildViewById(rootView, R.id.editText);
            if (editorInput == null) {
                break missingId;
            }

            id = R.id.impressionRecycler;
            RecyclerView impressionRecycler = ViewBindings.findChildViewById(rootView, R.id.impressionRecycler);
            if (impressionRecycler == null) {
                break missingId;
            }

            id = R.id.impressionsProposal;
            ImpressionProposalView impressionsProposal = ViewBindings.findChildViewById(rootView, R.id.impressionsProposal);
            if (impressionsProposal == null) {
                break missingId;
            }

            // The root is cast rather than found, so a root that is not a RelativeLayout throws
            // ClassCastException after the earlier lookups succeed.
            RelativeLayout layoutRoot = (RelativeLayout) rootView;

            id = R.id.scrolledLayout;
            ScrollView scrolledLayout = ViewBindings.findChildViewById(rootView, R.id.scrolledLayout);
            if (scrolledLayout == null) {
                break missingId;
            }

            id = R.id.tags;
            FlowLayout tags = ViewBindings.findChildViewById(rootView, R.id.tags);
            if (tags == null) {
                break missingId;
            }

            id = R.id.toolbar;
            BookTitleToolbarView toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as layoutRoot, in the order the
            // constructor declares.
            return new ImpressionEditorBinding((RelativeLayout) rootView, divider, editorHead,
                    editorInput, impressionRecycler, impressionsProposal, layoutRoot, scrolledLayout,
                    tags, toolbar);
        }
        // Only breaks reach this line, so id names the first required view that was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
