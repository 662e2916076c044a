/*
 * Binds the flow_buttons layout: a FrameLayout root with a button, a FlowLayout holder, a progress
 * bar and a scroll container. inflate builds the tree detached, optionally attaches it, then calls
 * bind. bind looks up four children, takes the root itself as flowButtonsRoot, and reports the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.apmem.tools.layouts.FlowLayout;

public final class FlowButtonsBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final AppCompatButton buttonView;

  /**
   * The same object as getRoot, filled by a cast in bind.
   */
  public final FrameLayout flowButtonsRoot;

  public final FlowLayout holder;

  public final ProgressBar progressBar;

  public final ScrollView scrollContainer;

  /**
   * Constructor parameters are positional and differ from the field order. Passing two same-typed
   * views in swapped places would still compile.
   */
  private FlowButtonsBinding(FrameLayout rootView, AppCompatButton buttonView,
      FlowLayout holder, ProgressBar progressBar,
      FrameLayout flowButtonsRoot, ScrollView scrollContainer) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.holder = holder;
    this.progressBar = progressBar;
    this.flowButtonsRoot = flowButtonsRoot;
    this.scrollContainer = scrollContainer;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets only the layout params declared in its own XML.
   */
  public static FlowButtonsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FlowButtonsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root, and that root is what bind
    // receives.
    View root = inflater.inflate(R.layout.flow_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FlowButtonsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.buttonView;
      AppCompatButton buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.holder;
      FlowLayout holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast here rather than looked up. A non-FrameLayout root throws
      // ClassCastException before scroll_container is checked.
      FrameLayout flowButtonsRoot = (FrameLayout) rootView;

      id = R.id.scroll_container;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      return new FlowButtonsBinding((FrameLayout) rootView, buttonView, holder, progressBar,
          flowButtonsRoot, scrollContainer);
    }
    // Reached only by a break, so id is the last id assigned, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
