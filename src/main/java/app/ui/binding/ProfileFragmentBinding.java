/*
 * Binds the profile_fragment layout, whose root must be a SwipeRefreshLayout, into 39 typed
 * fields. Four of those fields are nested bindings built by handing a found child view to another
 * binding class's bind method. The root is also exposed a second time as refreshLayout. inflate
 * builds the layout as its own tree, optionally adds it to a parent, and passes the new root to
 * bind. bind runs 38 id lookups in a fixed order, interleaved with the nested binds. It either
 * constructs the binding with every reference or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.app.views.MenuCellView;
import com.lanvivan.app.views.MenuLayout;
import com.lanvivan.app.views.ProfileBuyPlusPanelView;
import com.lanvivan.app.views.ProfileHeaderView;

public final class ProfileFragmentBinding implements ViewBinding {
  /**
   * Typed as SwipeRefreshLayout because bind casts the root to that class; refreshLayout refers to
   * this same object.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Holds a nested ConstraintItemBinding built from the profile_top child rather than the child
   * view itself; use its getRoot for the view.
   */
  @NonNull
  public final ConstraintItemBinding profileTop;

  @NonNull
  public final ProfileBuyPlusPanelView buyPlusPanel;

  /**
   * Holds a nested DialogActionsBinding built from the stats_block child.
   */
  @NonNull
  public final DialogActionsBinding statsBlock;

  @NonNull
  public final MenuCellView menuCell1;

  @NonNull
  public final MenuCellView menuCell2;

  @NonNull
  public final MenuCellView menuCell3;

  @NonNull
  public final MenuCellView menuCell4;

  @NonNull
  public final MenuCellView menuCell5;

  @NonNull
  public final MenuCellView menuCell6;

  @NonNull
  public final MenuCellView menuCell7;

  @NonNull
  public final MenuCellView menuCell8;

  @NonNull
  public final MenuCellView menuCell9;

  @NonNull
  public final MenuCellView menuCell10;

  @NonNull
  public final MenuCellView menuCell11;

  @NonNull
  public final MenuCellView menuCell12;

  @NonNull
  public final MenuCellView menuCell13;

  @NonNull
  public final MenuCellView menuCell14;

  @NonNull
  public final MenuCellView menuCell15;

  @NonNull
  public final MenuCellView menuCell16;

  @NonNull
  public final MenuCellView menuCell17;

  @NonNull
  public final MenuCellView menuCell18;

  @NonNull
  public final MenuCellView menuCell19;

  @NonNull
  public final MenuCellView menuCell20;

  @NonNull
  public final MenuLayout menuLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView avatarImage;

  /**
   * Holds a nested ConstraintControlsBinding built from the subscription_block child.
   */
  @NonNull
  public final ConstraintControlsBinding subscriptionBlock;

  /**
   * Holds a nested PlayerControlsBinding built from the avatar_block child.
   */
  @NonNull
  public final PlayerControlsBinding avatarBlock;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ProfileHeaderView profileHeader;

  @NonNull
  public final TextView bioText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final MenuLayout footerMenu;

  /**
   * Always the same object as rootView, because bind fills it by casting the root instead of
   * looking up a child.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final MenuLayout bottomMenu;

  @NonNull
  public final MenuLayout extraMenu;

  /**
   * The 40 parameters follow the order of the lookups in bind, with rootView first; only bind
   * calls this, after every lookup has succeeded.
   */
  private ProfileFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintItemBinding profileTop, @NonNull ProfileBuyPlusPanelView buyPlusPanel,
      @NonNull DialogActionsBinding statsBlock, @NonNull MenuCellView menuCell1,
      @NonNull MenuCellView menuCell2, @NonNull MenuCellView menuCell3,
      @NonNull MenuCellView menuCell4, @NonNull MenuCellView menuCell5,
      @NonNull MenuCellView menuCell6, @NonNull MenuCellView menuCell7,
      @NonNull MenuCellView menuCell8, @NonNull MenuCellView menuCell9,
      @NonNull MenuCellView menuCell10, @NonNull MenuCellView menuCell11,
      @NonNull MenuCellView menuCell12, @NonNull MenuCellView menuCell13,
      @NonNull MenuCellView menuCell14, @NonNull MenuCellView menuCell15,
      @NonNull MenuCellView menuCell16, @NonNull MenuCellView menuCell17,
      @NonNull MenuCellView menuCell18, @NonNull MenuCellView menuCell19,
      @NonNull MenuCellView menuCell20, @NonNull MenuLayout menuLayout,
      @NonNull FrameLayout frameLayout, @NonNull TextView titleText, @NonNull ImageView avatarImage,
      @NonNull ConstraintControlsBinding subscriptionBlock, @NonNull PlayerControlsBinding avatarBlock,
      @NonNull TextView nameText, @NonNull ProfileHeaderView profileHeader,
      @NonNull TextView bioText, @NonNull TextView levelText, @NonNull TextView statusText,
      @NonNull MenuLayout footerMenu, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView emptyText, @NonNull MenuLayout bottomMenu, @NonNull MenuLayout extraMenu) {
    this.rootView = rootView;
    this.profileTop = profileTop;
    this.buyPlusPanel = buyPlusPanel;
    this.statsBlock = statsBlock;
    this.menuCell1 = menuCell1;
    this.menuCell2 = menuCell2;
    this.menuCell3 = menuCell3;
    this.menuCell4 = menuCell4;
    this.menuCell5 = menuCell5;
    this.menuCell6 = menuCell6;
    this.menuCell7 = menuCell7;
    this.menuCell8 = menuCell8;
    this.menuCell9 = menuCell9;
    this.menuCell10 = menuCell10;
    this.menuCell11 = menuCell11;
    this.menuCell12 = menuCell12;
    this.menuCell13 = menuCell13;
    this.menuCell14 = menuCell14;
    this.menuCell15 = menuCell15;
    this.menuCell16 = menuCell16;
    this.menuCell17 = menuCell17;
    this.menuCell18 = menuCell18;
    this.menuCell19 = menuCell19;
    this.menuCell20 = menuCell20;
    this.menuLayout = menuLayout;
    this.frameLayout = frameLayout;
    this.titleText = titleText;
    this.avatarImage = avatarImage;
    this.subscriptionBlock = subscriptionBlock;
    this.avatarBlock = avatarBlock;
    this.nameText = nameText;
    this.profileHeader = profileHeader;
    this.bioText = bioText;
    this.levelText = levelText;
    this.statusText = statusText;
    this.footerMenu = footerMenu;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
    this.bottomMenu = bottomMenu;
    this.extraMenu = extraMenu;
  }

  /**
   * The covariant return type lets callers reach SwipeRefreshLayout methods on the root without a
   * cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false applies parent's layout params when parent is non-null but
    // leaves the view detached, so root is this layout's own top view.
    View root = inflater.inflate(R.layout.profile_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, so the lookups are confined to this layout's tree.
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out of this block, so the throw after it runs with id set to the
    // first missing view; the return inside is reached only after all 38 lookups succeed.
    missingId: {
      id = R.id.profile_top;
      // Fetched as a plain View because it is only handed to ConstraintItemBinding.bind, which
      // supplies the typed references.
      View profileTop = ViewBindings.findChildViewById(rootView, id);
      if (profileTop == null) {
        break missingId;
      }
      // The nested bind runs at once, before buy_plus_panel is looked up, and only its result is
      // kept for the constructor.
      ConstraintItemBinding binding_profileTop = ConstraintItemBinding.bind(profileTop);

      id = R.id.buy_plus_panel;
      ProfileBuyPlusPanelView buyPlusPanel = ViewBindings.findChildViewById(rootView, id);
      if (buyPlusPanel == null) {
        break missingId;
      }

      id = R.id.stats_block;
      View statsBlock = ViewBindings.findChildViewById(rootView, id);
      if (statsBlock == null) {
        break missingId;
      }
      // As with profile_top, only the nested binding is kept; the raw stats_block view is not
      // stored in any field.
      DialogActionsBinding binding_statsBlock = DialogActionsBinding.bind(statsBlock);

      // findChildViewById is generic, so the cast happens at this assignment: a view with this id
      // that is not a MenuCellView throws ClassCastException instead of returning null.
      id = R.id.menu_cell1;
      MenuCellView menuCell1 = ViewBindings.findChildViewById(rootView, id);
      if (menuCell1 == null) {
        break missingId;
      }

      id = R.id.menu_cell2;
      MenuCellView menuCell2 = ViewBindings.findChildViewById(rootView, id);
      if (menuCell2 == null) {
        break missingId;
      }

      id = R.id.menu_cell3;
      MenuCellView menuCell3 = ViewBindings.findChildViewById(rootView, id);
      if (menuCell3 == null) {
        break missingId;
      }

      id = R.id.menu_cell4;
      MenuCellView menuCell4 = ViewBindings.findChildViewById(rootView, id);
      if (menuCell4 == null) {
        break missingId;
      }

      id = R.id.menu_cell5;
      MenuCellView menuCell5 = ViewBindings.findChildViewById(rootView, id);
      if (menuCell5 == null) {
        break missingId;
      }

      id = R.id.menu_cell6;
      MenuCellView menuCell6 = ViewBindings.findChildViewById(rootView, id);
      if (menuCell6 == null) {
        break missingId;
      }

      id = R.id.menu_cell7;
      MenuCellView menuCell7 = ViewBindings.findChildViewById(rootView, id);
      if (menuCell7 == null) {
        break missingId;
      }

      id = R.id.menu_cell8;
      MenuCellView menuCell8 = ViewBindings.findChildViewById(rootView, id);
      if (menuCell8 == null) {
        break missingId;
      }

      id = R.id.menu_cell9;
      MenuCellView menuCell9 = ViewBindings.findChildViewById(rootView, id);
      if (menuCell9 == null) {
        break missingId;
      }

      id = R.id.menu_cell10;
      MenuCellView menuCell10 = ViewBindings.findChildViewById(rootView, id);
      if (menuCell10 == null) {
        break missingId;
      }

      id = R.id.menu_cell11;
      MenuCellView menuCell11 = ViewBindings.findChildViewById(rootView, id);
      if (menuCell11 == null) {
        break missingId;
      }

      id = R.id.menu_cell12;
      MenuCellView menuCell12 = ViewBindings.findChildViewById(rootView, id);
      if (menuCell12 == null) {
        break missingId;
      }

      id = R.id.menu_cell13;
      MenuCellView menuCell13 = ViewBindings.findChildViewById(rootView, id);
      if (menuCell13 == null) {
        break missingId;
      }

      id = R.id.menu_cell14;
      MenuCellView menuCell14 = ViewBindings.findChildViewById(rootView, id);
      if (menuCell14 == null) {
        break missingId;
      }

      id = R.id.menu_cell15;
      MenuCellView menuCell15 = ViewBindings.findChildViewById(rootView, id);
      if (menuCell15 == null) {
        break missingId;
      }

      id = R.id.menu_cell16;
      MenuCellView menuCell16 = ViewBindings.findChildViewById(rootView, id);
      if (menuCell16 == null) {
        break missingId;
      }

      id = R.id.menu_cell17;
      MenuCellView menuCell17 = ViewBindings.findChildViewById(rootView, id);
      if (menuCell17 == null) {
        break missingId;
      }

      id = R.id.menu_cell18;
      MenuCellView menuCell18 = ViewBindings.findChildViewById(rootView, id);
      if (menuCell18 == null) {
        break missingId;
      }

      id = R.id.menu_cell19;
      MenuCellView menuCell19 = ViewBindings.findChildViewById(rootView, id);
      if (menuCell19 == null) {
        break missingId;
      }

      id = R.id.menu_cell20;
      MenuCellView menuCell20 = ViewBindings.findChildViewById(rootView, id);
      if (menuCell20 == null) {
        break missingId;
      }

      id = R.id.menu_layout;
      MenuLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.subscription_block;
      View subscriptionBlock = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionBlock == null) {
        break missingId;
      }
      // The subscription_block view is wrapped the same way as profile_top, and the nested bind
      // runs before avatar_block is looked up.
      ConstraintControlsBinding binding_subscriptionBlock = ConstraintControlsBinding.bind(subscriptionBlock);

      id = R.id.avatar_block;
      View avatarBlock = ViewBindings.findChildViewById(rootView, id);
      if (avatarBlock == null) {
        break missingId;
      }
      // Likewise, the avatar_block view is replaced by its nested PlayerControlsBinding.
      PlayerControlsBinding binding_avatarBlock = PlayerControlsBinding.bind(avatarBlock);

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.profile_header;
      ProfileHeaderView profileHeader = ViewBindings.findChildViewById(rootView, id);
      if (profileHeader == null) {
        break missingId;
      }

      id = R.id.bio_text;
      TextView bioText = ViewBindings.findChildViewById(rootView, id);
      if (bioText == null) {
        break missingId;
      }

      id = R.id.level_text;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.footer_menu;
      MenuLayout footerMenu = ViewBindings.findChildViewById(rootView, id);
      if (footerMenu == null) {
        break missingId;
      }

      // The root is taken by a cast rather than a lookup, because findChildViewById searches only
      // rootView's children and never matches rootView itself. A root of any other class fails
      // here with ClassCastException once footer_menu has been found.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.bottom_menu;
      MenuLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.extra_menu;
      MenuLayout extraMenu = ViewBindings.findChildViewById(rootView, id);
      if (extraMenu == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside refreshLayout, so the same SwipeRefreshLayout
      // fills two constructor parameters.
      return new ProfileFragmentBinding((SwipeRefreshLayout) rootView, binding_profileTop,
          buyPlusPanel, binding_statsBlock, menuCell1, menuCell2, menuCell3, menuCell4, menuCell5,
          menuCell6, menuCell7, menuCell8, menuCell9, menuCell10, menuCell11, menuCell12, menuCell13,
          menuCell14, menuCell15, menuCell16, menuCell17, menuCell18, menuCell19, menuCell20,
          menuLayout, frameLayout, titleText, avatarImage, binding_subscriptionBlock,
          binding_avatarBlock, nameText, profileHeader, bioText, levelText, statusText, footerMenu,
          refreshLayout, emptyText, bottomMenu, extraMenu);
    }
    // Example: if every view through menu_cell6 is found but menu_cell7 is missing, id still holds
    // R.id.menu_cell7, and its full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
