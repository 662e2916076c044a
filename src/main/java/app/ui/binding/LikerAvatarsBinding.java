/*
 * Binds the liker_avatars layout, which is inflated straight into a caller-supplied parent, so the
 * parent doubles as root. inflate requires a non-null parent, attaches the layout's children to
 * it, and then binds the parent. bind resolves nine required views in a fixed sequence and throws
 * a NullPointerException naming the first id it does not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.app.book2.views.LikerAvatarsView;

public final class LikerAvatarsBinding implements ViewBinding {
  /**
   * The view handed to bind; after inflate it is the caller's parent group.
   */
  private final View rootView;

  public final ImageView firstImage;

  public final TextView firstText;

  public final LikerAvatarsView likerAvatars;

  public final LinearLayout likersContainer;

  public final TextView likersText;

  public final TextView likersText2;

  public final TextView likersText3;

  public final ImageView secondImage;

  public final ImageView thirdImage;

  /**
   * Parameter order follows bind's lookup order, not the field declarations. With four TextViews
   * and three ImageViews, a swapped argument still compiles.
   */
  private LikerAvatarsBinding(View rootView, TextView firstText,
      TextView likersText, LinearLayout likersContainer,
      TextView likersText2, ImageView firstImage,
      TextView likersText3, ImageView secondImage,
      LikerAvatarsView likerAvatars, ImageView thirdImage) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.likersText = likersText;
    this.likersContainer = likersContainer;
    this.likersText2 = likersText2;
    this.firstImage = firstImage;
    this.likersText3 = likersText3;
    this.secondImage = secondImage;
    this.likerAvatars = likerAvatars;
    this.thirdImage = thirdImage;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LikerAvatarsBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // The null check comes first because the parent is both the inflate target and the binding
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument call attaches the inflated children to parent, so bind searches the parent,
    // including any children it already had.
    inflater.inflate(R.layout.liker_avatars, parent);
    return bind(parent);
  }

  public static LikerAvatarsBinding bind(View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup, so on a break id names the missing view.
      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.likers_text;
      TextView likersText = ViewBindings.findChildViewById(rootView, id);
      if (likersText == null) {
        break missingId;
      }

      id = R.id.likers_container;
      LinearLayout likersContainer = ViewBindings.findChildViewById(rootView, id);
      if (likersContainer == null) {
        break missingId;
      }

      id = R.id.likers_text2;
      TextView likersText2 = ViewBindings.findChildViewById(rootView, id);
      if (likersText2 == null) {
        break missingId;
      }

      // Fields and ids are offset: firstImage comes from id secondImage, secondImage from id
      // thirdImage, and thirdImage from id thirdText.
      id = R.id.secondImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.likers_text3;
      TextView likersText3 = ViewBindings.findChildViewById(rootView, id);
      if (likersText3 == null) {
        break missingId;
      }

      id = R.id.thirdImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.likerAvatars;
      LikerAvatarsView likerAvatars = ViewBindings.findChildViewById(rootView, id);
      if (likerAvatars == null) {
        break missingId;
      }

      // The generic lookup casts to the assigned type, so the view with id thirdText must be an
      // ImageView or this line throws ClassCastException.
      id = R.id.thirdText;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      return new LikerAvatarsBinding(rootView, firstText, likersText, likersContainer, likersText2,
          firstImage, likersText3, secondImage, likerAvatars, thirdImage);
    }
    // Reached only through a break, reporting one id even if several later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
