/*
 * Binds the views of layout activity_end_of_book_content to typed fields. inflate creates the
 * layout, optionally attaching it to a parent, and hands the result to bind. bind looks up eight
 * descendants by ID in a fixed order and stops at the first one that is absent, reporting it by
 * resource name in a NullPointerException. The root itself must be a FrameLayout; it is stored
 * both as the private root that getRoot returns and as the public frame field. A caller gets
 * either a fully populated instance or an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.app.views.AllHeaderContainer;
import com.lanvivan.app.views.CalteLinHeaderView;
import com.lanvivan.app.views.HorizontalSliderView;
import com.lanvivan.app.views.LoadingButton;
import com.lanvivan.core.ui.view.loader.LoaderView;
import com.lanvivan.R;

public final class AllHeaderBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final AllHeaderContainer headerContainer;

  @NonNull
  public final LoaderView loader;

  @NonNull
  public final HorizontalSliderView slider;

  @NonNull
  public final LinearLayout controls;

  @NonNull
  public final CalteLinHeaderView endHeader;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LoadingButton button;

  /**
   * Same object as rootView, because bind passes the cast root for both, so changes made through
   * frame also show on getRoot().
   */
  @NonNull
  public final FrameLayout frame;

  private AllHeaderBinding2(@NonNull FrameLayout rootView, @NonNull CardView card,
                           @NonNull AllHeaderContainer headerContainer, @NonNull LoaderView loader,
                           @NonNull HorizontalSliderView slider, @NonNull LinearLayout controls,
                           @NonNull CalteLinHeaderView endHeader, @NonNull ImageView image,
                           @NonNull LoadingButton button, @NonNull FrameLayout frame) {
      this.rootView = rootView;
      this.card = card;
      this.headerContainer = headerContainer;
      this.loader = loader;
      this.slider = slider;
      this.controls = controls;
      this.endHeader = endHeader;
      this.image = image;
      this.button = button;
      this.frame = frame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
      return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static AllHeaderBinding2 inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
  }

  @NonNull
  public static AllHeaderBinding2 inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is passed with attachToRoot false so the inflater can build layout params for
      // the root from it without adding it; attaching is done separately below.
      View root = inflater.inflate(R.layout.activity_end_of_book_content, parent, false);
      // attachToParent true needs a non-null parent, otherwise addView is called on null and
      // throws NullPointerException.
      if (attachToParent) {
          parent.addView(root);
      }
      return bind(root);
  }

  @NonNull
  public static AllHeaderBinding2 bind(@NonNull View rootView) {
      // id holds the view being looked up, so a missing one can be reported by name.
      int id;
      // Each lookup searches only the descendants of rootView through
      // ViewBindings.findChildViewById, not rootView itself; a null result leaves this block with
      // id still naming the missing view and skips the constructor.
      missingId: {
          id = R.id.books_card_container;
          CardView card = ViewBindings.findChildViewById(rootView, id);
          if (card == null) {
              break missingId;
          }

          id = R.id.books_container;
          AllHeaderContainer headerContainer = ViewBindings.findChildViewById(rootView, id);
          if (headerContainer == null) {
              break missingId;
          }

          id = R.id.books_loader;
          LoaderView loader = ViewBindings.findChildViewById(rootView, id);
          if (loader == null) {
              break missingId;
          }

          id = R.id.books_slider;
          HorizontalSliderView slider = ViewBindings.findChildViewById(rootView, id);
          if (slider == null) {
              break missingId;
          }

          id = R.id.content_root;
          LinearLayout controls = ViewBindings.findChildViewById(rootView, id);
          if (controls == null) {
              break missingId;
          }

          id = R.id.end_of_book_header_view;
          CalteLinHeaderView endHeader = ViewBindings.findChildViewById(rootView, id);
          if (endHeader == null) {
              break missingId;
          }

          id = R.id.imageViewClose;
          ImageView image = ViewBindings.findChildViewById(rootView, id);
          if (image == null) {
              break missingId;
          }

          id = R.id.read_next;
          LoadingButton button = ViewBindings.findChildViewById(rootView, id);
          if (button == null) {
              break missingId;
          }

          // The cast runs only after every lookup has succeeded, so a missing ID is reported
          // before a root of the wrong type would throw ClassCastException.
          FrameLayout frame = (FrameLayout) rootView;

          return new AllHeaderBinding2((FrameLayout) rootView, card, headerContainer, loader, slider, controls, endHeader, image, button, frame);
      }
      // getResourceName turns the int ID into its package:id/name form, so a missing read_next
      // gives a message ending in id/read_next; an ID the resources do not know makes this call
      // throw Resources.NotFoundException instead.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
