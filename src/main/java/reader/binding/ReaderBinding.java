/*
 * Binds the main reader layout, a FrameLayout holding two web views, page snapshot images,
 * bookmark and glasses icons on the bottom and right, progress, brightness and context menu views,
 * a touch interceptor, a Compose view and a content placeholder. inflate builds the tree and bind
 * resolves eighteen ids in a fixed order, throwing with the name of the first one absent.
 * rootLayout is not looked up; it is the root itself, so it and getRoot return the same
 * FrameLayout. Some fields are found under ids that differ from their names, so renaming needs
 * both sides checked.
 */
package reader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.reader.book.R;
import com.lanvivan.reader.book.feature.brightness.BrightnessControlView;
import com.lanvivan.reader.book.feature.progress.ReaderBottomProgressView;
import com.lanvivan.reader.book.feature.rendering.view.WebViewContentPlaceholderView;
import com.lanvivan.reader.book.ui.page.contextmenu.ContextMenuContainerView;
import com.lanvivan.reader.book.ui.touch.TouchInterceptorView;
import com.lanvivan.reader.book.webview.AndroidWebView;
import com.lanvivan.reader.book.webview.OverlayWebView;

/**
 * View binding for the fragment_reader layout.
 */
public final class ReaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Each bookmark and glasses icon on the bottom and the right has its own id, so the six icons
   * are separate views even where they share a type.
   */
  @NonNull
  public final ImageView bottomBookmark;

  @NonNull
  public final ImageView bottomBookmarkNew;

  @NonNull
  public final ImageView bottomGlasses;

  @NonNull
  public final ReaderBottomProgressView bottomProgressView;

  @NonNull
  public final BrightnessControlView brightnessControlView;

  @NonNull
  public final ContextMenuContainerView contextMenuContainerView;

  /**
   * Found under the page_numeration_web_view id, not an id matching this field name, and it is
   * typed AndroidWebView while webView is an OverlayWebView.
   */
  @NonNull
  public final AndroidWebView lorleVikWebView;

  @NonNull
  public final ImageView pageSnapshotImageView;

  @NonNull
  public final ImageView pageSnapshotImageViewBackground;

  @NonNull
  public final ImageView rightBookmark;

  @NonNull
  public final ImageView rightBookmarkNew;

  @NonNull
  public final ImageView rightGlasses;

  /**
   * Not looked up: bind assigns the root view itself, so this aliases root.
   */
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Found under the qualeTro id in bind.
   */
  @NonNull
  public final ComposeView synthesisView;

  @NonNull
  public final TouchInterceptorView touchInterceptorView;

  /**
   * Typed only as View, so any view class under the underWebviewBackground id is accepted.
   */
  @NonNull
  public final View underWebviewBackground;

  /**
   * Found under web_view, an id separate from the one for lorleVikWebView, so the two fields are
   * always two different views.
   */
  @NonNull
  public final OverlayWebView webView;

  @NonNull
  public final FrameLayout webViewWrapper;

  @NonNull
  public final WebViewContentPlaceholderView webViewContentPlaceholderView;

  private ReaderBinding(@NonNull FrameLayout rootView, @NonNull ImageView bottomBookmark,
      @NonNull ImageView bottomBookmarkNew, @NonNull ImageView bottomGlasses,
      @NonNull ReaderBottomProgressView bottomProgressView,
      @NonNull BrightnessControlView brightnessControlView,
      @NonNull ContextMenuContainerView contextMenuContainerView,
      @NonNull AndroidWebView lorleVikWebView, @NonNull ImageView pageSnapshotImageView,
      @NonNull ImageView pageSnapshotImageViewBackground, @NonNull ImageView rightBookmark,
      @NonNull ImageView rightBookmarkNew, @NonNull ImageView rightGlasses,
      @NonNull FrameLayout rootLayout, @NonNull ComposeView synthesisView,
      @NonNull TouchInterceptorView touchInterceptorView, @NonNull View underWebviewBackground,
      @NonNull OverlayWebView webView, @NonNull FrameLayout webViewWrapper,
      @NonNull WebViewContentPlaceholderView webViewContentPlaceholderView) {
    // Only bind calls this, and only after every looked-up view has been checked non-null, so the
    // non-null marks hold.
    this.root = rootView;
    this.bottomBookmark = bottomBookmark;
    this.bottomBookmarkNew = bottomBookmarkNew;
    this.bottomGlasses = bottomGlasses;
    this.bottomProgressView = bottomProgressView;
    this.brightnessControlView = brightnessControlView;
    this.contextMenuContainerView = contextMenuContainerView;
    this.lorleVikWebView = lorleVikWebView;
    this.pageSnapshotImageView = pageSnapshotImageView;
    this.pageSnapshotImageViewBackground = pageSnapshotImageViewBackground;
    this.rightBookmark = rightBookmark;
    this.rightBookmarkNew = rightBookmarkNew;
    this.rightGlasses = rightGlasses;
    this.rootLayout = rootLayout;
    this.synthesisView = synthesisView;
    this.touchInterceptorView = touchInterceptorView;
    this.underWebviewBackground = underWebviewBackground;
    this.webView = webView;
    this.webViewWrapper = webViewWrapper;
    this.webViewContentPlaceholderView = webViewContentPlaceholderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ReaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached and added afterward only on request; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    // id is rewritten before each lookup, so after a break it names the failing view, and the code
    // after this block reads it.
    missingId: {
      id = R.id.bottom_bookmark;
      ImageView bottomBookmark = ViewBindings.findChildViewById(rootView, id);
      if (bottomBookmark == null) {
        break missingId;
      }

      id = R.id.bottom_bookmark_new;
      ImageView bottomBookmarkNew = ViewBindings.findChildViewById(rootView, id);
      if (bottomBookmarkNew == null) {
        break missingId;
      }

      id = R.id.bottom_glasses;
      ImageView bottomGlasses = ViewBindings.findChildViewById(rootView, id);
      if (bottomGlasses == null) {
        break missingId;
      }

      id = R.id.bottom_progress_view;
      ReaderBottomProgressView bottomProgressView = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgressView == null) {
        break missingId;
      }

      id = R.id.brightness_control_view;
      BrightnessControlView brightnessControlView = ViewBindings.findChildViewById(rootView, id);
      if (brightnessControlView == null) {
        break missingId;
      }

      id = R.id.context_menu_container_view;
      ContextMenuContainerView contextMenuContainerView =
          ViewBindings.findChildViewById(rootView, id);
      if (contextMenuContainerView == null) {
        break missingId;
      }

      // The lookup id and the field name differ here; changing either one must keep this id
      // pointing at the AndroidWebView in the layout.
      id = R.id.page_numeration_web_view;
      AndroidWebView lorleVikWebView = ViewBindings.findChildViewById(rootView, id);
      if (lorleVikWebView == null) {
        break missingId;
      }

      id = R.id.page_snapshot_image_view;
      ImageView pageSnapshotImageView = ViewBindings.findChildViewById(rootView, id);
      if (pageSnapshotImageView == null) {
        break missingId;
      }

      id = R.id.page_snapshot_image_view_background;
      ImageView pageSnapshotImageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (pageSnapshotImageViewBackground == null) {
        break missingId;
      }

      id = R.id.right_bookmark;
      ImageView rightBookmark = ViewBindings.findChildViewById(rootView, id);
      if (rightBookmark == null) {
        break missingId;
      }

      id = R.id.right_bookmark_new;
      ImageView rightBookmarkNew = ViewBindings.findChildViewById(rootView, id);
      if (rightBookmarkNew == null) {
        break missingId;
      }

      id = R.id.right_glasses;
      ImageView rightGlasses = ViewBindings.findChildViewById(rootView, id);
      if (rightGlasses == null) {
        break missingId;
      }

      // A cast, not a lookup; it throws ClassCastException if the root is not a FrameLayout,
      // before the remaining ids are checked.
      FrameLayout rootLayout = (FrameLayout) rootView;

      // The id is qualeTro while the field is synthesisView. Renaming either side must keep
      // this lookup pointing at the same view.
      id = R.id.qualeTro;
      ComposeView synthesisView = ViewBindings.findChildViewById(rootView, id);
      if (synthesisView == null) {
        break missingId;
      }

      id = R.id.touch_interceptor_view;
      TouchInterceptorView touchInterceptorView = ViewBindings.findChildViewById(rootView, id);
      if (touchInterceptorView == null) {
        break missingId;
      }

      id = R.id.underWebviewBackground;
      View underWebviewBackground = ViewBindings.findChildViewById(rootView, id);
      if (underWebviewBackground == null) {
        break missingId;
      }

      // Must be an OverlayWebView; a plain web view under this id would make the assignment fail
      // with ClassCastException.
      id = R.id.web_view;
      OverlayWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.web_view_wrapper;
      FrameLayout webViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (webViewWrapper == null) {
        break missingId;
      }

      id = R.id.webview_content_placeholder_view;
      // The last lookup, so reaching it means the seventeen earlier views were all found.
      WebViewContentPlaceholderView webViewContentPlaceholderView =
          ViewBindings.findChildViewById(rootView, id);
      if (webViewContentPlaceholderView == null) {
        break missingId;
      }

      // rootView goes in twice, once as the root and once as rootLayout, so both fields point at
      // one view.
      return new ReaderBinding((FrameLayout) rootView, bottomBookmark, bottomBookmarkNew,
          bottomGlasses, bottomProgressView, brightnessControlView, contextMenuContainerView,
          lorleVikWebView, pageSnapshotImageView, pageSnapshotImageViewBackground, rightBookmark,
          rightBookmarkNew, rightGlasses, rootLayout, synthesisView, touchInterceptorView,
          underWebviewBackground, webView, webViewWrapper, webViewContentPlaceholderView);
    }
    // For example, if only the touch interceptor is missing, the thirteen lookups before it
    // succeed, id stays at touch_interceptor_view, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
