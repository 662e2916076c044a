/*
 * Binds the list_item_chat_disclaimer layout, whose root is itself a TextView with no child
 * lookups. The root and the text field therefore refer to the same view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvivan.feature.login.R;

public final class ChatDisclaimerBinding implements ViewBinding {

    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text;

    private ChatDisclaimerBinding(@NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = textView;
        this.text = textView2;
    }

    @NonNull
    public static ChatDisclaimerBinding bind(@NonNull View view) {
        // Casting null succeeds in Java, so without this check a null view would silently produce
        // a binding with both fields null.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        TextView textView = (TextView) view;
        return new ChatDisclaimerBinding(textView, textView);
    }

    @NonNull
    public static ChatDisclaimerBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent only supplies layout params, and when z is true it must be non-null because
        // addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.list_item_chat_disclaimer, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }
}
