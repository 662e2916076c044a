/*
 * Binds three filter radio buttons under a RadioGroup root. There is no inflate method, so callers
 * pass an already inflated view to bind. bind looks up the buttons by ID, throws a
 * NullPointerException naming the first one absent, and finally casts the root to RadioGroup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.R;

public final class RadioGroupBinding implements ViewBinding {
    @NonNull
    private final RadioGroup rootView;

    @NonNull
    public final RadioButton optFilterAll;

    @NonNull
    public final RadioButton optFilterBooks;

    @NonNull
    public final RadioButton optFilterText;

    private RadioGroupBinding(@NonNull RadioGroup rootView, @NonNull RadioButton optFilterAll,
            @NonNull RadioButton optFilterBooks, @NonNull RadioButton optFilterText) {
        this.rootView = rootView;
        this.optFilterAll = optFilterAll;
        this.optFilterBooks = optFilterBooks;
        this.optFilterText = optFilterText;
    }

    @Override
    @NonNull
    public RadioGroup getRoot() {
        return rootView;
    }

    @NonNull
    public static RadioGroupBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The id variable records which lookup is in progress, so a null result can be
            // reported by name at the end.
            id = R.id.optFilterAll;
            RadioButton optFilterAll = ViewBindings.findChildViewById(rootView, R.id.optFilterAll);
            if (optFilterAll == null) {
                break missingId;
            }

            id = R.id.optFilterBooks;
            RadioButton optFilterBooks = ViewBindings.findChildViewById(rootView, R.id.optFilterBooks);
            if (optFilterBooks == null) {
                break missingId;
            }

            id = R.id.optFilterText;
            RadioButton optFilterText = ViewBindings.findChildViewById(rootView, R.id.optFilterText);
            if (optFilterText == null) {
                break missingId;
            }

            // The cast comes after the lookups, so a wrong root type surfaces only when all three
            // buttons were found.
            return new RadioGroupBinding((RadioGroup) rootView, optFilterAll, optFilterBooks,
                    optFilterText);
        }
        // This is reached only by a break, so id is the first button ID that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
