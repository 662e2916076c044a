/*
 * Binds a FrameLayout-rooted layout holding a nested button binding and a progress bar. inflate
 * builds the tree from R.layout.button_progress and hands its root to bind. bind finds each child
 * by id, wraps the container in a ButtonBinding and throws a NullPointerException naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.app.R;

public final class ButtonProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ButtonBinding buttonContainer;

  @NonNull
  public final ProgressBar progressBar;

  private ButtonProgressBinding(@NonNull FrameLayout rootView,
      @NonNull ButtonBinding buttonContainer, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params; attaching is
    // done separately, and only when asked.
    View root = inflater.inflate(R.layout.button_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.buttonContainer;
      View buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }
      // The container view goes to ButtonBinding.bind, which casts it to Button, so the view with
      // this id must be a Button.
      ButtonBinding buttonBinding = ButtonBinding.bind(buttonContainer);

      id = R.id.buttonProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ButtonProgressBinding((FrameLayout) rootView, buttonBinding, progressBar);
    }
    // Example: if the container is found but the progress bar is not, id still holds
    // R.id.buttonProgressBar and the message ends with its resource name, of the form
    // package:id/buttonProgressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
