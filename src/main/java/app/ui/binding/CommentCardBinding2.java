/*
 * Binds a layout whose FrameLayout root holds one comment card view. Both inflate methods end in
 * bind, which requires only the card to be found by ID. The container field is not looked up; bind
 * fills it with the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.R;
import com.lanvivan.app.views.CommentCardView;

public final class CommentCardBinding2 implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CommentCardView commentCard;

    @NonNull
    public final FrameLayout commentCardContainer;

    private CommentCardBinding2(@NonNull FrameLayout rootView,
            @NonNull CommentCardView commentCard, @NonNull FrameLayout commentCardContainer) {
        this.rootView = rootView;
        this.commentCard = commentCard;
        this.commentCardContainer = commentCardContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentCardBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, giving a standalone view that the caller
        // must place somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentCardBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.activity_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentCardBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.commentCard;
            CommentCardView commentCard = ViewBindings.findChildViewById(rootView, R.id.commentCard);
            if (commentCard == null) {
                break missingId;
            }

            // commentCardContainer and rootView end up as the same object, so changes made through
            // either field affect one view.
            FrameLayout commentCardContainer = (FrameLayout) rootView;

            return new CommentCardBinding2((FrameLayout) rootView, commentCard,
                    commentCardContainer);
        }
        // There is only one lookup, so id here is always the comment card's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
