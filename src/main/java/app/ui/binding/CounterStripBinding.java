/*
 * Binds the counter_strip layout: a HorizontalScrollView root containing a content LinearLayout
 * and five CounterView children. inflate creates the tree detached and optionally adds it to
 * parent before calling bind. bind resolves the children in a fixed order, reuses the root as
 * refView, and fails on the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.app.views.CounterView;

public final class CounterStripBinding implements ViewBinding {
  private final HorizontalScrollView rootView;

  public final CounterView commentCounter;

  public final LinearLayout content;

  public final CounterView followingCounter;

  /**
   * Holds the same object as getRoot; it is filled by casting the root, not by an id lookup.
   */
  public final HorizontalScrollView refView;

  /**
   * The field keeps the spelling of its id, shelf_ceunter; renaming one without the other would
   * break the lookup.
   */
  public final CounterView shelfCeunter;

  public final CounterView sourcesCounter;

  public final CounterView votesCounter;

  private CounterStripBinding(HorizontalScrollView rootView,
      CounterView commentCounter, LinearLayout content,
      CounterView followingCounter, HorizontalScrollView refView,
      CounterView shelfCeunter, CounterView sourcesCounter,
      CounterView votesCounter) {
    this.rootView = rootView;
    this.commentCounter = commentCounter;
    this.content = content;
    this.followingCounter = followingCounter;
    this.refView = refView;
    this.shelfCeunter = shelfCeunter;
    this.sourcesCounter = sourcesCounter;
    this.votesCounter = votesCounter;
  }

  @Override
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  public static CounterStripBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The tree is created unattached so parent can supply layout params. It is added only if
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.counter_strip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CounterStripBinding bind(View rootView) {
    int id;
    missingId: {
      // The content container is resolved first, ahead of the counters it holds, and its id is
      // reported if it is missing.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.comment_counter;
      CounterView commentCounter = ViewBindings.findChildViewById(rootView, id);
      if (commentCounter == null) {
        break missingId;
      }

      id = R.id.following_counter;
      CounterView followingCounter = ViewBindings.findChildViewById(rootView, id);
      if (followingCounter == null) {
        break missingId;
      }

      id = R.id.shelf_ceunter;
      CounterView shelfCeunter = ViewBindings.findChildViewById(rootView, id);
      if (shelfCeunter == null) {
        break missingId;
      }

      // The cast runs before sources_counter and votes_counter are checked. A root that is not a
      // HorizontalScrollView therefore throws ClassCastException here, even if those two counters
      // are also missing.
      HorizontalScrollView refView = (HorizontalScrollView) rootView;

      id = R.id.sources_counter;
      CounterView sourcesCounter = ViewBindings.findChildViewById(rootView, id);
      if (sourcesCounter == null) {
        break missingId;
      }

      id = R.id.votes_counter;
      CounterView votesCounter = ViewBindings.findChildViewById(rootView, id);
      if (votesCounter == null) {
        break missingId;
      }

      return new CounterStripBinding((HorizontalScrollView) rootView, commentCounter, content,
          followingCounter, refView, shelfCeunter, sourcesCounter, votesCounter);
    }
    // getResourceName gives the full name of the failing id. Only that single view is named, not
    // every absent one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
