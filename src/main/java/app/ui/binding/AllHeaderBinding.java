/*
 * Holds typed references to a button, a LinearLayout and an AllHeaderView found inside one root
 * view, so callers reach them without repeated lookups. inflate adds the layout's views straight
 * into the given parent and then binds the parent itself, while bind can wrap any already-built
 * view tree. Both paths end in bind's ID checks, which fail with the resource name of the first
 * required view that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.app.views.AllHeaderView;
import com.lanvivan.R;

public final class AllHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AllHeaderView header;

  private AllHeaderBinding(@NonNull View rootView, @NonNull AppCompatButton button,
      @NonNull LinearLayout container, @NonNull AllHeaderView header) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.header = header;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AllHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // inflate with a non-null root attaches the inflated views to parent. So parent, not a new
    // view, becomes the binding root, and getRoot returns it.
    inflater.inflate(R.layout.view_book2_item_group_container, parent);
    return bind(parent);
  }

  @NonNull
  public static AllHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the error path below. The return is reached only when all three
    // views exist.
    missingId: {
      id = R.id.groupAllButton;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.groupContent;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.groupHeader;
      AllHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      return new AllHeaderBinding(rootView, button, container, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
