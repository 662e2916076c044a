/*
 * Binds a settings screen with two CardViews, four TextViews, a LinearLayout section and ten
 * PreferenceViews under a LinearLayout root. inflate delegates to inflateInto without a parent.
 * inflateInto inflates unattached, optionally adds the result to a parent, and passes it to bind.
 * bind performs seventeen nested lookups, each only after the previous one returned non-null, and
 * builds the binding only when all succeed. Otherwise it throws NullPointerException naming the
 * first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.core.ui.view.PreferenceView;
import com.lanvivan.R;

public final class SettingsBinding2 implements ViewBinding {
    private final LinearLayout rootLayout;
    /**
     * Found under audiobooks_card. firstTitle comes from audiobooks_title and firstSubtitle from
     * books_title, so these names pair with IDs only through the lookup order in bind.
     */
    public final CardView firstCard;
    public final TextView firstTitle;
    public final TextView firstSubtitle;
    /**
     * Found under comicbooks_card. secondTitle is comicbooks_title and secondSubtitle is
     * description_reading_now_books.
     */
    public final CardView secondCard;
    public final TextView secondTitle;
    public final TextView secondSubtitle;
    /**
     * Found under layout_audio2_download_quality. It is a child container, distinct from the root.
     */
    public final LinearLayout sectionLayout;
    /**
     * The ten PreferenceView fields are filled in lookup order. One is
     * pref_audio2_download_quality and Two is pref_download_listening_now_audiobooks. Three to
     * Five are the over-cellular audiobooks, books and comicbooks entries. Six is
     * pref_download_pending_books and Seven is pref_download_reading_comicbooks. Eight to Ten are
     * the remove-finished audiobooks, books and comicbooks entries.
     */
    public final PreferenceView preferenceOne;
    public final PreferenceView preferenceTwo;
    public final PreferenceView preferenceThree;
    public final PreferenceView preferenceFour;
    public final PreferenceView preferenceFive;
    public final PreferenceView preferenceSix;
    public final PreferenceView preferenceSeven;
    public final PreferenceView preferenceEight;
    public final PreferenceView preferenceNine;
    public final PreferenceView preferenceTen;

    /**
     * Takes eighteen positional arguments, many of the same type. Swapping two TextView or
     * PreferenceView arguments still compiles but binds fields to the wrong views, so the call in
     * bind must keep this exact order.
     */
    private SettingsBinding2(LinearLayout linearLayout, CardView cardView, TextView textView, TextView textView2, CardView cardView2, TextView textView3, TextView textView4, LinearLayout linearLayout2, PreferenceView preferenceView, PreferenceView preferenceView2, PreferenceView preferenceView3, PreferenceView preferenceView4, PreferenceView preferenceView5, PreferenceView preferenceView6, PreferenceView preferenceView7, PreferenceView preferenceView8, PreferenceView preferenceView9, PreferenceView preferenceView10) {
        this.rootLayout = linearLayout;
        this.firstCard = cardView;
        this.firstTitle = textView;
        this.firstSubtitle = textView2;
        this.secondCard = cardView2;
        this.secondTitle = textView3;
        this.secondSubtitle = textView4;
        this.sectionLayout = linearLayout2;
        this.preferenceOne = preferenceView;
        this.preferenceTwo = preferenceView2;
        this.preferenceThree = preferenceView3;
        this.preferenceFour = preferenceView4;
        this.preferenceFive = preferenceView5;
        this.preferenceSix = preferenceView6;
        this.preferenceSeven = preferenceView7;
        this.preferenceEight = preferenceView8;
        this.preferenceNine = preferenceView9;
        this.preferenceTen = preferenceView10;
    }

    public static SettingsBinding2 inflate(LayoutInflater layoutInflater) {
        // With no parent, no layout params come from a parent and nothing is attached.
        return inflateInto(layoutInflater, null, false);
    }

    public static SettingsBinding2 inflateInto(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root instead of the parent.
        View inflate = layoutInflater.inflate(R.layout.activity_offline_settings, viewGroup, false);
        // attachToParent true requires a non-null viewGroup, since addView is called on it.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The nesting depth equals the number of required children. Adding a child means one more
     * level and one more constructor argument in matching order.
     */
    public static SettingsBinding2 bind(View view) {
        // i is reassigned before every lookup. If everything up to pref_download_pending_books is
        // found but pref_download_reading_comicbooks is not, i equals
        // R.id.pref_download_reading_comicbooks when control reaches the throw.
        int i = R.id.audiobooks_card;
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.audiobooks_card);
        if (cardView != null) {
            i = R.id.audiobooks_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.audiobooks_title);
            if (textView != null) {
                i = R.id.books_title;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.books_title);
                if (textView2 != null) {
                    i = R.id.comicbooks_card;
                    CardView cardView2 = (CardView) ViewBindings.findChildViewById(view, R.id.comicbooks_card);
                    if (cardView2 != null) {
                        i = R.id.comicbooks_title;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.comicbooks_title);
                        if (textView3 != null) {
                            i = R.id.description_reading_now_books;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.description_reading_now_books);
                            if (textView4 != null) {
                                // This container and the ten preferences after it are all
                                // required. A layout without any one of them makes bind throw.
                                i = R.id.layout_audio2_download_quality;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_audio2_download_quality);
                                if (linearLayout != null) {
                                    i = R.id.pref_audio2_download_quality;
                                    PreferenceView preferenceView = (PreferenceView) ViewBindings.findChildViewById(view, R.id.pref_audio2_download_quality);
                                    if (preferenceView != null) {
                                        i = R.id.pref_download_listening_now_audiobooks;
                                        PreferenceView preferenceView2 = (PreferenceView) ViewBindings.findChildViewById(view, R.id.pref_download_listening_now_audiobooks);
                                        if (preferenceView2 != null) {
                                            i = R.id.pref_download_over_cellular_audiobooks;
                                            PreferenceView preferenceView3 = (PreferenceView) ViewBindings.findChildViewById(view, R.id.pref_download_over_cellular_audiobooks);
                                            if (preferenceView3 != null) {
                                                i = R.id.pref_download_over_cellular_books;
                                                PreferenceView preferenceView4 = (PreferenceView) ViewBindings.findChildViewById(view, R.id.pref_download_over_cellular_books);
                                                if (preferenceView4 != null) {
                                                    i = R.id.pref_download_over_cellular_comicbooks;
                                                    PreferenceView preferenceView5 = (PreferenceView) ViewBindings.findChildViewById(view, R.id.pref_download_over_cellular_comicbooks);
                                                    if (preferenceView5 != null) {
                                                        i = R.id.pref_download_pending_books;
                                                        PreferenceView preferenceView6 = (PreferenceView) ViewBindings.findChildViewById(view, R.id.pref_download_pending_books);
                                                        if (preferenceView6 != null) {
                                                            i = R.id.pref_download_reading_comicbooks;
                                                            PreferenceView preferenceView7 = (PreferenceView) ViewBindings.findChildViewById(view, R.id.pref_download_reading_comicbooks);
                                                            if (preferenceView7 != null) {
                                                                // The last three lookups run in the order
                                                                // audiobooks, books, comicbooks, matching
                                                                // preferenceEight to preferenceTen.
                                                                i = R.id.pref_remove_finished_audiobooks;
                                                                PreferenceView preferenceView8 = (PreferenceView) ViewBindings.findChildViewById(view, R.id.pref_remove_finished_audiobooks);
                                                                if (preferenceView8 != null) {
                                                                    i = R.id.pref_remove_finished_books;
                                                                    PreferenceView preferenceView9 = (PreferenceView) ViewBindings.findChildViewById(view, R.id.pref_remove_finished_books);
                                                                    if (preferenceView9 != null) {
                                                                        i = R.id.pref_remove_finished_comicbooks;
                                                                        PreferenceView preferenceView10 = (PreferenceView) ViewBindings.findChildViewById(view, R.id.pref_remove_finished_comicbooks);
                                                                        if (preferenceView10 != null) {
                                                                            // The root is cast to LinearLayout only after all
                                                                            // seventeen children exist. A different root type
                                                                            // throws ClassCastException here.
                                                                            return new SettingsBinding2((LinearLayout) view, cardView, textView, textView2, cardView2, textView3, textView4, linearLayout, preferenceView, preferenceView2, preferenceView3, preferenceView4, preferenceView5, preferenceView6, preferenceView7, preferenceView8, preferenceView9, preferenceView10);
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
        // getResourceName turns the integer held in i into a readable resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        // This is the view passed to bind, after its cast to LinearLayout.
        return this.rootLayout;
    }
}
