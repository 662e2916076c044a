/*
 * Binds the layout_chat_recovery screen: a LinearLayout root with send and support buttons, an
 * input field, a header, a RecyclerView, a toolbar, an input row and a nested bubbleman layout.
 * bind checks eight children in a fixed order and delegates the bubbleman child to
 * BubblemanLayoutBinding.bind, so the result exposes this screen's views and the nested binding's
 * views. inflate is inflateAndAttach with no parent and no attach. Any missing child ends binding
 * with a NullPointerException.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.feature.login.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ChatRecoveryBinding implements ViewBinding {
    @NonNull
    public final ImageView buttonSendMessageChatRecovery;

    @NonNull
    public final ImageView buttonSupport;

    @NonNull
    public final EditText editTextChatRecovery;

    @NonNull
    public final TextView header;

    /**
     * Nested binding over the included MotionLayout, giving access to its bubbleman and star
     * views.
     */
    @NonNull
    public final BubblemanLayoutBinding layoutBubbleman;

    @NonNull
    public final LinearLayout layoutUserInputChatRecovery;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    private ChatRecoveryBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull EditText editText, @NonNull TextView textView, @NonNull BubblemanLayoutBinding bubblemanLayoutBinding, @NonNull LinearLayout linearLayout2, @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar materialToolbar) {
        this.rootView = linearLayout;
        this.buttonSendMessageChatRecovery = imageView;
        this.buttonSupport = imageView2;
        this.editTextChatRecovery = editText;
        this.header = textView;
        this.layoutBubbleman = bubblemanLayoutBinding;
        this.layoutUserInputChatRecovery = linearLayout2;
        this.recyclerView = recyclerView;
        this.toolbar = materialToolbar;
    }

    @NonNull
    public static ChatRecoveryBinding bind(@NonNull View view) {
        // i tracks the id being looked up, so the throw after the chain names the first missing
        // child. For example, it names toolbar if all seven earlier children were found.
        int i = R.id.buttonSendMessageChatRecovery;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.buttonSupport;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                i = R.id.editTextChatRecovery;
                EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
                if (editText != null) {
                    i = R.id.header;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = R.id.layoutBubbleman;
                        View bubblemanView = ViewBindings.findChildViewById(view, i);
                        if (bubblemanView != null) {
                            // Binding the nested layout can throw on its own: a missing star or
                            // bubbleman view raises a NullPointerException naming that inner id,
                            // not layoutBubbleman. i is advanced only after this call returns.
                            BubblemanLayoutBinding bubblemanLayoutBindingBind = BubblemanLayoutBinding.bind(bubblemanView);
                            i = R.id.layoutUserInputChatRecovery;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                            if (linearLayout != null) {
                                i = R.id.recyclerView;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                if (recyclerView != null) {
                                    i = R.id.toolbar;
                                    MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, i);
                                    if (materialToolbar != null) {
                                        // The root cast to LinearLayout happens last, so a wrong
                                        // root type is detected only once every child lookup has
                                        // passed.
                                        return new ChatRecoveryBinding((LinearLayout) view, imageView, imageView2, editText, textView, bubblemanLayoutBindingBind, linearLayout, recyclerView, materialToolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ChatRecoveryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent the inflater has no parent to build root layout params from, and the
        // view is left detached for the caller to place.
        return inflateAndAttach(layoutInflater, null, false);
    }

    @NonNull
    public static ChatRecoveryBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // When z is true viewGroup must be non-null, since addView is called on it after
        // inflation.
        View inflate = layoutInflater.inflate(R.layout.layout_chat_recovery, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
