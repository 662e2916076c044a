/*
 * Binds the web_content layout: a LinearLayout holding an included section bar and a WebView.
 * inflate builds the tree detached, optionally adds it to parent, and calls bind. bind wraps the
 * included bar's root in its own SectionBinding before checking the WebView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bindings.SectionBinding;

public final class WebContentBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * A nested binding over the included view, built by SectionBinding.bind, not a plain view
   * reference.
   */
  public final SectionBinding includedBar;

  public final WebView webView;

  private WebContentBinding(LinearLayout rootView, SectionBinding includedBar,
      WebView webView) {
    this.rootView = rootView;
    this.includedBar = includedBar;
    this.webView = webView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static WebContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WebContentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.web_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WebContentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.included_bar;
      // Found as a plain View and passed to SectionBinding.bind; its own children are checked
      // there.
      View includedBar = ViewBindings.findChildViewById(rootView, id);
      if (includedBar == null) {
        break missingId;
      }
      // This runs before web_view is looked up, so an exception from SectionBinding.bind comes out
      // ahead of any missing web_view error.
      SectionBinding binding_includedBar = SectionBinding.bind(includedBar);

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a LinearLayout.
      return new WebContentBinding((LinearLayout) rootView, binding_includedBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
