/*
 * Gives typed access to a screen layout rooted in a CoordinatorLayout with thirteen required
 * children found by id, among them an app bar, a collapsing toolbar, a toolbar, several buttons, a
 * loader view and a loadable list. inflate creates the tree from the layout resource, adds it to a
 * parent if asked, and passes the root to bind. bind looks up the children, casts the root, and
 * returns a binding only when everything is present. Otherwise it throws NullPointerException
 * naming the first id not found. The public coordinatorLayout field and getRoot() hand out the
 * same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.app.book2.views.ReadListenButton;
import com.lanvivan.app.views.base.LoadableRecyclerView;
import com.lanvivan.app.views.series.SeriesHeaderView;
import com.lanvivan.core.ui.view.DownloadButton;
import com.lanvivan.core.ui.view.loader.LoaderView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.lanvivan.R;

public final class BookScreenBinding implements ViewBinding {
  /**
   * The same instance as coordinatorLayout, because both come from casting the one view passed to
   * bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot() give
   * callers the same view.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final DownloadButton downloadButton;

  /**
   * Filled from id bookContent, the first lookup in bind. If it is absent, it is the id reported,
   * whatever later ids are also absent.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final ImageButton shareButton;

  /**
   * Filled from id seriesReadListenButton.
   */
  @NonNull
  public final ReadListenButton readListenButton;

  @NonNull
  public final LoaderView loaderView;

  @NonNull
  public final LoadableRecyclerView recyclerView;

  /**
   * Filled from id seriesHeaderView.
   */
  @NonNull
  public final SeriesHeaderView seriesHeaderView;

  @NonNull
  public final MaterialToolbar toolbar;

  private BookScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageButton backButton, @NonNull LinearLayout actionsLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull DownloadButton downloadButton, @NonNull FrameLayout contentFrame,
      @NonNull ImageButton moreButton, @NonNull ImageButton shareButton,
      @NonNull ReadListenButton readListenButton, @NonNull LoaderView loaderView,
      @NonNull LoadableRecyclerView recyclerView, @NonNull SeriesHeaderView seriesHeaderView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backButton = backButton;
    this.actionsLayout = actionsLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.downloadButton = downloadButton;
    this.contentFrame = contentFrame;
    this.moreButton = moreButton;
    this.shareButton = shareButton;
    this.readListenButton = readListenButton;
    this.loaderView = loaderView;
    this.recyclerView = recyclerView;
    this.seriesHeaderView = seriesHeaderView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout parameters here. The root is attached just below
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookScreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Each break skips the return and leaves id at the lookup that failed. For example, with
    // bookContent and buttonBack present but buttonDownload absent, the message names
    // buttonDownload and the later ids are never searched.
    missingId: {
      id = R.id.bookContent;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.buttonBack;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.buttonDownload;
      DownloadButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.buttonMore;
      ImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.buttonShare;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.loader_view;
      LoaderView loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      LoadableRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.seriesAppBar;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.seriesHeaderView;
      SeriesHeaderView seriesHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (seriesHeaderView == null) {
        break missingId;
      }

      id = R.id.seriesReadListenButton;
      ReadListenButton readListenButton = ViewBindings.findChildViewById(rootView, id);
      if (readListenButton == null) {
        break missingId;
      }

      // This root cast sits between lookups. A root that is not a CoordinatorLayout throws
      // ClassCastException before seriesToolbarLayout and toolbar are checked, while a gap among
      // the earlier eleven ids is still reported first.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.seriesToolbarLayout;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast again for the stored rootView. It is the same object already held in
      // coordinatorLayout, so the two fields always refer to one view.
      return new BookScreenBinding((CoordinatorLayout) rootView, appBarLayout, backButton,
          actionsLayout, collapsingToolbar, coordinatorLayout, downloadButton, contentFrame,
          moreButton, shareButton, readListenButton, loaderView, recyclerView, seriesHeaderView,
          toolbar);
    }
    // Resolves the failing numeric id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
