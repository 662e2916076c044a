package reader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lanvivan.feature.payment.api.presentation.ui.BuyPlusButton;
import com.lanvivan.reader.book.R;
import com.lanvivan.reader.book.ui.widget.ReaderControlsView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the layout R.layout.activity_book_reader
 *
 * @generated
 */
public final class ActivityBookReaderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button bubbleButton;

  @NonNull
  public final BuyPlusButton buyPlusButton;

  @NonNull
  public final ReaderControlsView controlsContainer;

  @NonNull
  public final View darknessOverlay;

  @NonNull
  public final FloatingActionButton backButton;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FloatingActionButton moreButton;

  @NonNull
  public final ComposeView newSystemUi;

  @NonNull
  public final ConstraintLayout readerUi;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FloatingActionButton searchButton;

  private ActivityBookReaderBinding(@NonNull CoordinatorLayout rootView,
                                    @NonNull Button bubbleButton, @NonNull BuyPlusButton buyPlusButton,
                                    @NonNull ReaderControlsView controlsContainer,
                                    @NonNull View darknessOverlay,
                                    @NonNull FloatingActionButton backButton,
                                    @NonNull FrameLayout fragmentContainer,
                                    @NonNull FloatingActionButton moreButton,
                                    @NonNull ComposeView newSystemUi,
                                    @NonNull ConstraintLayout readerUi,
                                    @NonNull CoordinatorLayout coordinator,
                                    @NonNull FloatingActionButton searchButton) {
    this.rootView = rootView;
    this.bubbleButton = bubbleButton;
    this.buyPlusButton = buyPlusButton;
    this.controlsContainer = controlsContainer;
    this.darknessOverlay = darknessOverlay;
    this.backButton = backButton;
    this.fragmentContainer = fragmentContainer;
    this.moreButton = moreButton;
    this.newSystemUi = newSystemUi;
    this.readerUi = readerUi;
    this.coordinator = coordinator;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookReaderBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_book_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookReaderBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.bubble_button;
      Button bubbleButton = ViewBindings.findChildViewById(rootView, id);
      if (bubbleButton == null) {
        break missingId;
      }

      id = R.id.buttonBuyPlus;
      BuyPlusButton buyPlusButton = ViewBindings.findChildViewById(rootView, id);
      if (buyPlusButton == null) {
        break missingId;
      }

      id = R.id.controls_container;
      ReaderControlsView controlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.darkness_overlay_view;
      View darknessOverlay = ViewBindings.findChildViewById(rootView, id);
      if (darknessOverlay == null) {
        break missingId;
      }

      id = R.id.floating_button_back;
      FloatingActionButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.more_button;
      FloatingActionButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.new_system_ui;
      ComposeView newSystemUi = ViewBindings.findChildViewById(rootView, id);
      if (newSystemUi == null) {
        break missingId;
      }

      id = R.id.reader_ui;
      ConstraintLayout readerUi = ViewBindings.findChildViewById(rootView, id);
      if (readerUi == null) {
        break missingId;
      }

      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.search_button;
      FloatingActionButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      return new ActivityBookReaderBinding(((CoordinatorLayout) rootView), bubbleButton, buyPlusButton, controlsContainer, darknessOverlay, backButton, fragmentContainer, moreButton, newSystemUi, readerUi, coordinator, searchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
