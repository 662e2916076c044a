/*
 * Binds the Plus paywall layout activity_plus_paywall to typed references. The inflate methods
 * build the tree and pass it to bind, which resolves twenty-two child views by id in a fixed order
 * and then constructs the binding. The root FrameLayout is stored twice, as the private rootView
 * returned by getRoot and as the public rootLayout, so both name the same object. bind either
 * returns a fully populated instance or throws a NullPointerException naming the first missing id,
 * so no field of a constructed binding is null.
 */
package ui.paywall.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.core.ui.view.Cover;
import com.lanvivan.core.ui.view.welcome.CoversRecyclerView;
import com.lanvivan.feature.payment.api.presentation.ui.BuyPlusButton;
import com.lanvivan.feature.paywall.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class PaywallPlusBinding implements ViewBinding {

    /**
     * Found under bookCoverView and cast to Cover; any other view type under that id throws
     * ClassCastException in bind.
     */
    public final Cover bookCover;

    /**
     * The field name differs from its id, layoutBookCoverWithShimmer.
     */
    public final ShimmerFrameLayout bookCoverShimmer;

    /**
     * Found under button_hacks. It is required like every other view, so removing it from the
     * layout makes bind throw.
     */
    public final FloatingActionButton buttonHacks;

    public final BuyPlusButton buyPlusButton;

    public final FrameLayout bottomLayout;

    public final ShimmerFrameLayout bottomShimmer;

    public final TextView bottomText;

    public final FrameLayout centerLayout;

    /**
     * The LinearLayout found under layoutContent, which bind passes as the linearLayout parameter.
     */
    public final LinearLayout contentLayout;

    public final CoversRecyclerView coversRecycler;

    public final TextView errorText;

    public final TextView introText;

    /**
     * Found under imageViewClose.
     */
    public final ImageView closeImage;

    public final TextView moreAboutPlusText;

    /**
     * A ConstraintLayout, while yearOfferContent is a ComposeView; bind checks both types through
     * its casts.
     */
    public final ConstraintLayout monthOfferContent;

    public final TextView benefitsText;

    /**
     * Not looked up by id: bind sets it to the root view itself, so it is the same object getRoot
     * returns.
     */
    public final FrameLayout rootLayout;

    public final ShimmerFrameLayout shimmerLayout;

    public final TextView priceAfterIntroText;

    public final TextView titleText;

    public final FrameLayout topLayout;

    /**
     * A ComposeView, so its content comes from Compose rather than from child views in this
     * layout; bind only checks that it exists.
     */
    public final ComposeView yearOfferContent;

    /**
     * Found under yearPaywallProgress, which is the last lookup in bind.
     */
    public final CircularProgressIndicator yearPaywallProgress;

    /**
     * The same object as rootLayout; it is kept private and returned through getRoot for
     * ViewBinding.
     */
    private final FrameLayout rootView;

    /**
     * The parameter order differs from the field order, and the root arrives twice, as frameLayout
     * and as rootLayout. The call in bind must keep each argument in its slot, because runs of
     * same-typed parameters, such as the three ShimmerFrameLayouts and seven TextViews, would
     * still compile if swapped.
     */
    private PaywallPlusBinding(
            FrameLayout frameLayout, Cover cover,
            FloatingActionButton floatingActionButton,
            BuyPlusButton buyPlusButton,
            ImageView imageViewClose,
            ShimmerFrameLayout bookCoverShimmer,
            FrameLayout bottomLayout,
            ShimmerFrameLayout bottomShimmer,
            FrameLayout centerLayout,
            LinearLayout linearLayout,
            ShimmerFrameLayout shimmerLayout,
            FrameLayout topLayout,
            ConstraintLayout constraintLayout,
            FrameLayout rootLayout,
            CoversRecyclerView coversRecyclerView,
            TextView benefitsText,
            TextView bottomText,
            TextView errorText,
            TextView introText,
            TextView moreAboutPlusText,
            TextView priceAfterIntroText,
            TextView titleText,
            ComposeView yearOfferContent,
            CircularProgressIndicator circularProgressIndicator) {
        // frameLayout and rootLayout receive the same root view, so rootView here and rootLayout
        // below end up identical.
        this.rootView = frameLayout;
        this.bookCover = cover;
        // The FloatingActionButton goes to buttonHacks, the ImageView to closeImage and the
        // LinearLayout to contentLayout. These, along with monthOfferContent and
        // yearPaywallProgress, are the places where parameter and field names differ.
        this.buttonHacks = floatingActionButton;
        this.buyPlusButton = buyPlusButton;
        this.closeImage = imageViewClose;
        this.bookCoverShimmer = bookCoverShimmer;
        this.bottomLayout = bottomLayout;
        this.bottomShimmer = bottomShimmer;
        this.centerLayout = centerLayout;
        this.contentLayout = linearLayout;
        this.shimmerLayout = shimmerLayout;
        this.topLayout = topLayout;
        this.monthOfferContent = constraintLayout;
        this.rootLayout = rootLayout;
        this.coversRecycler = coversRecyclerView;
        this.benefitsText = benefitsText;
        this.bottomText = bottomText;
        this.errorText = errorText;
        this.introText = introText;
        this.moreAboutPlusText = moreAboutPlusText;
        this.priceAfterIntroText = priceAfterIntroText;
        this.titleText = titleText;
        this.yearOfferContent = yearOfferContent;
        this.yearPaywallProgress = circularProgressIndicator;
    }

    /**
     * Resolves the children one by one, each inside the previous null check, and reassigns id
     * before every lookup so the throw at the end reports the first id that failed. For example,
     * if textViewError is missing, the fifteen lookups before it succeed, id holds the id of
     * textViewError, and the remaining six are skipped.
     */
    public static PaywallPlusBinding bind(View view) {
        // Set before the first lookup so the error path names bookCoverView if that lookup fails.
        int id = R.id.bookCoverView;
        // findChildViewById searches the descendants of view and returns null when the id is
        // absent. The cast throws ClassCastException if the layout uses another type for that id.
        Cover cover = (Cover) ViewBindings.findChildViewById(view, id);
        if (cover != null) {
            id = R.id.button_hacks;
            FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(view, id);
            if (floatingActionButton != null) {
                id = R.id.buyPlusButton;
                BuyPlusButton buyPlusButton = (BuyPlusButton) ViewBindings.findChildViewById(view, id);
                if (buyPlusButton != null) {
                    id = R.id.imageViewClose;
                    ImageView imageViewClose = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageViewClose != null) {
                        id = R.id.layoutBookCoverWithShimmer;
                        ShimmerFrameLayout bookCoverShimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, id);
                        if (bookCoverShimmer != null) {
                            id = R.id.layoutBottom;
                            FrameLayout bottomLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                            if (bottomLayout != null) {
                                id = R.id.layoutBottomShimmer;
                                ShimmerFrameLayout bottomShimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, id);
                                if (bottomShimmer != null) {
                                    id = R.id.layoutCenter;
                                    FrameLayout centerLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                    if (centerLayout != null) {
                                        id = R.id.layoutContent;
                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (linearLayout != null) {
                                            id = R.id.layoutShimmer;
                                            ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, id);
                                            if (shimmerLayout != null) {
                                                id = R.id.layoutTop;
                                                FrameLayout topLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                if (topLayout != null) {
                                                    id = R.id.monthOfferContent;
                                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                    if (constraintLayout != null) {
                                                        // The root is cast here rather than looked up, and
                                                        // this step leaves id untouched, so it can never be
                                                        // reported as missing. A root that is not a
                                                        // FrameLayout throws ClassCastException instead.
                                                        FrameLayout rootLayout = (FrameLayout) view;
                                                        id = R.id.recyclerViewCovers;
                                                        CoversRecyclerView coversRecyclerView = (CoversRecyclerView) ViewBindings.findChildViewById(view, id);
                                                        if (coversRecyclerView != null) {
                                                            id = R.id.textViewBenefits;
                                                            TextView textViewBenefits = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (textViewBenefits != null) {
                                                                id = R.id.textViewBottom;
                                                                TextView textViewBottom = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (textViewBottom != null) {
                                                                    id = R.id.textViewError;
                                                                    TextView textViewError = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (textViewError != null) {
                                                                        id = R.id.textViewIntro;
                                                                        TextView textViewIntro = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (textViewIntro != null) {
                                                                            id = R.id.textViewMoreAboutPlus;
                                                                            TextView textViewMoreAboutPlus = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (textViewMoreAboutPlus != null) {
                                                                                id = R.id.textViewPriceAfterIntro;
                                                                                TextView textViewPriceAfterIntro = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                if (textViewPriceAfterIntro != null) {
                                                                                    id = R.id.textViewTitle;
                                                                                    TextView textViewTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (textViewTitle != null) {
                                                                                        id = R.id.yearOfferContent;
                                                                                        ComposeView yearOfferContent = (ComposeView) ViewBindings.findChildViewById(view, id);
                                                                                        if (yearOfferContent != null) {
                                                                                            id = R.id.yearPaywallProgress;
                                                                                            // This final lookup succeeding is the only path to a
                                                                                            // constructed binding.
                                                                                            CircularProgressIndicator yearPaywallProgress = (CircularProgressIndicator) ViewBindings.findChildViewById(view, id);
                                                                                            if (yearPaywallProgress != null) {
                                                                                                // rootLayout is passed twice, filling both the root
                                                                                                // slot and the rootLayout slot.
                                                                                                return new PaywallPlusBinding(rootLayout, cover, floatingActionButton, buyPlusButton, imageViewClose, bookCoverShimmer, bottomLayout, bottomShimmer, centerLayout, linearLayout, shimmerLayout, topLayout, constraintLayout, rootLayout, coversRecyclerView, textViewBenefits, textViewBottom, textViewError, textViewIntro, textViewMoreAboutPlus, textViewPriceAfterIntro, textViewTitle, yearOfferContent, yearPaywallProgress);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the first view that could not be found
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates without a parent, so the root gets no parent layout params and stays detached.
     */
    public static PaywallPlusBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns the same FrameLayout that is also exposed as rootLayout.
     */
    @Override // ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * When attachToParent is true, viewGroup must be non-null, because addView is called on it.
     */
    public static PaywallPlusBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is fixed to false so the parent only supplies layout params and the
        // returned view is the inflated root, not the parent.
        View root = layoutInflater.inflate(R.layout.activity_plus_paywall, viewGroup, false);
        if (attachToParent) {
            // addView runs before bind, so if bind throws, the inflated layout has already been
            // added to the parent.
            viewGroup.addView(root);
        }
        // Both inflate overloads end here, so a layout missing any of the twenty-two ids fails as
        // soon as it is inflated.
        return bind(root);
    }
}
