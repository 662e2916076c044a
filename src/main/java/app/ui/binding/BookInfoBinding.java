/*
 * Gives typed access to one inflated layout: a LinearLayout root and fourteen required children,
 * namely eleven TextViews, two LinearLayouts and a FlexboxLayout. inflate builds the view tree
 * from the layout resource and hands its root to bind. bind finds every child by id and either
 * returns a fully filled binding or throws NullPointerException naming the first id it could not
 * find. Once built, the binding only holds these fixed references, so callers read the public
 * fields and place getRoot() in their screen.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.lanvivan.R;

public final class BookInfoBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the child with id annotation; which id feeds which field is decided only by bind,
   * not by the field name.
   */
  @NonNull
  public final TextView authorView;

  /**
   * Filled from the child with id annotationAgeRestriction.
   */
  @NonNull
  public final TextView descriptionView;

  /**
   * Filled from the child with id annotationAuthors.
   */
  @NonNull
  public final TextView genreView;

  @NonNull
  public final TextView languageView;

  /**
   * Filled from the child with id layoutAnnotation, one of the last two lookups in bind.
   */
  @NonNull
  public final LinearLayout leftColumn;

  /**
   * Filled from the child with id layoutMeta, the last lookup, so it is reported only when every
   * other child is present.
   */
  @NonNull
  public final LinearLayout rightColumn;

  @NonNull
  public final TextView pagesView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView publisherView;

  @NonNull
  public final TextView ratingView;

  @NonNull
  public final TextView sizeView;

  /**
   * The only FlexboxLayout child, filled from id annotationTopicsContainer.
   */
  @NonNull
  public final FlexboxLayout tagsLayout;

  @NonNull
  public final TextView titleView;

  /**
   * Filled from the child with id editorAnnotation.
   */
  @NonNull
  public final TextView yearView;

  private BookInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView authorView,
      @NonNull TextView descriptionView, @NonNull TextView genreView, @NonNull TextView languageView,
      @NonNull LinearLayout leftColumn, @NonNull LinearLayout rightColumn,
      @NonNull TextView pagesView, @NonNull TextView priceView, @NonNull TextView publisherView,
      @NonNull TextView ratingView, @NonNull TextView sizeView, @NonNull FlexboxLayout tagsLayout,
      @NonNull TextView titleView, @NonNull TextView yearView) {
    this.rootView = rootView;
    this.authorView = authorView;
    this.descriptionView = descriptionView;
    this.genreView = genreView;
    this.languageView = languageView;
    this.leftColumn = leftColumn;
    this.rightColumn = rightColumn;
    this.pagesView = pagesView;
    this.priceView = priceView;
    this.publisherView = publisherView;
    this.ratingView = ratingView;
    this.sizeView = sizeView;
    this.tagsLayout = tagsLayout;
    this.titleView = titleView;
    this.yearView = yearView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout parameters
    // from parent without adding it. The root is added just below only when attachToParent is
    // true, so otherwise the caller must place it.
    View root = inflater.inflate(R.layout.view_book2_annotation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // The labelled block has one normal exit, the return. Every break lands after the block with
    // id still holding the lookup that failed. For example, if annotationOwner is absent, the
    // first six lookups succeed, the seventh breaks, and the exception names annotationOwner.
    missingId: {
      id = R.id.annotation;
      TextView authorView = ViewBindings.findChildViewById(rootView, id);
      if (authorView == null) {
        break missingId;
      }

      id = R.id.annotationAgeRestriction;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.annotationAuthors;
      TextView genreView = ViewBindings.findChildViewById(rootView, id);
      if (genreView == null) {
        break missingId;
      }

      id = R.id.annotationIllustrators;
      TextView languageView = ViewBindings.findChildViewById(rootView, id);
      if (languageView == null) {
        break missingId;
      }

      id = R.id.annotationNarrators;
      TextView pagesView = ViewBindings.findChildViewById(rootView, id);
      if (pagesView == null) {
        break missingId;
      }

      id = R.id.annotationOriginalYear;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.annotationOwner;
      TextView publisherView = ViewBindings.findChildViewById(rootView, id);
      if (publisherView == null) {
        break missingId;
      }

      id = R.id.annotationPublicationYear;
      TextView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = R.id.annotationPublisher;
      TextView sizeView = ViewBindings.findChildViewById(rootView, id);
      if (sizeView == null) {
        break missingId;
      }

      id = R.id.annotationTopicsContainer;
      FlexboxLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.annotationTranslators;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.editorAnnotation;
      TextView yearView = ViewBindings.findChildViewById(rootView, id);
      if (yearView == null) {
        break missingId;
      }

      id = R.id.layoutAnnotation;
      LinearLayout leftColumn = ViewBindings.findChildViewById(rootView, id);
      if (leftColumn == null) {
        break missingId;
      }

      id = R.id.layoutMeta;
      LinearLayout rightColumn = ViewBindings.findChildViewById(rootView, id);
      if (rightColumn == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a missing child is reported before a root that
      // is not a LinearLayout fails with ClassCastException.
      return new BookInfoBinding((LinearLayout) rootView, authorView, descriptionView, genreView,
          languageView, leftColumn, rightColumn, pagesView, priceView, publisherView, ratingView,
          sizeView, tagsLayout, titleView, yearView);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
