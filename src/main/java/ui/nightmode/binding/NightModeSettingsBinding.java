/*
 * Binds the reader night-mode settings layout to typed view references. The inflate methods build
 * the tree from activity_night_mode_settings_reader2 and pass it to bind, which looks up fifteen
 * child views by id and stores them, together with the root, in final fields. bind either returns
 * a complete binding or throws, so a constructed instance never holds a null view reference. The
 * root of the layout must be a LinearLayout, because bind casts it to that type.
 */
package ui.nightmode.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.core.ui.view.PreferenceView;
import com.lanvivan.feature.reader2.nightmode.impl.R;
import com.lanvivan.feature.reader2.nightmode.impl.settings.LightingSeekBar;

public final class NightModeSettingsBinding implements ViewBinding {

    /**
     * The root passed to bind, not looked up by id; getRoot returns it.
     */
    private final LinearLayout rootView;

    /**
     * Looked up by the id activation_conditions, which does not match the field name, so search
     * the layout by that id when changing it.
     */
    public final RadioGroup activationGroup;

    public final RadioButton offButton;

    public final RadioButton onLightingButton;

    public final RadioButton onScheduleButton;

    public final CardView lightingCard;

    public final TextView lightingDescription;

    /**
     * bind casts the view under night_mode_lighting_threshold to LightingSeekBar, so giving that
     * id a plain SeekBar in the layout would throw ClassCastException at bind time.
     */
    public final LightingSeekBar lightingThreshold;

    public final TextView lightingTitle;

    public final CardView scheduleCard;

    public final TextView scheduleDescription;

    /**
     * The four schedule PreferenceView fields come from night_mode_schedule_end, _geo, _local_time
     * and _start, and bind requires each of them.
     */
    public final PreferenceView scheduleEnd;

    public final PreferenceView scheduleGeo;

    public final PreferenceView scheduleLocalTime;

    public final PreferenceView scheduleStart;

    public final TextView scheduleTitle;

    /**
     * Private, so instances only come from bind after every view has been found non-null. The
     * parameter order must match the argument list in bind, because several neighbouring
     * parameters share a type and a swap would still compile.
     */
    private NightModeSettingsBinding(
            LinearLayout linearLayout,
            RadioGroup radioGroup,
            RadioButton offButton,
            RadioButton onLightingButton,
            RadioButton onScheduleButton,
            CardView lightingCard,
            TextView lightingDescription,
            LightingSeekBar lightingSeekBar,
            TextView lightingTitle,
            CardView scheduleCard,
            TextView scheduleDescription,
            PreferenceView scheduleEnd,
            PreferenceView scheduleGeo,
            PreferenceView scheduleLocalTime,
            PreferenceView scheduleStart,
            TextView scheduleTitle) {
        // Three parameters are renamed on assignment: linearLayout becomes rootView, radioGroup
        // becomes activationGroup and lightingSeekBar becomes lightingThreshold.
        this.rootView = linearLayout;
        this.activationGroup = radioGroup;
        this.offButton = offButton;
        this.onLightingButton = onLightingButton;
        this.onScheduleButton = onScheduleButton;
        this.lightingCard = lightingCard;
        this.lightingDescription = lightingDescription;
        this.lightingThreshold = lightingSeekBar;
        this.lightingTitle = lightingTitle;
        this.scheduleCard = scheduleCard;
        this.scheduleDescription = scheduleDescription;
        this.scheduleEnd = scheduleEnd;
        this.scheduleGeo = scheduleGeo;
        this.scheduleLocalTime = scheduleLocalTime;
        this.scheduleStart = scheduleStart;
        this.scheduleTitle = scheduleTitle;
    }

    /**
     * Resolves each required child in a fixed order, nesting every lookup inside the previous null
     * check so that the first missing id stops the chain. Because id is reassigned before each
     * lookup, the final throw can name the exact view that failed. For example, if
     * night_mode_lighting_card is absent, the four earlier lookups succeed, id stays at that
     * card's id, and no later lookup runs.
     */
    public static NightModeSettingsBinding bind(View view) {
        // Set before the first lookup so that the error path works even when that very first
        // lookup fails.
        int id = R.id.activation_conditions;
        // Searches the descendants of view, not view itself, and returns null rather than throwing
        // when the id is absent. The cast throws ClassCastException if the layout gives this id a
        // different view type.
        RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, id);
        if (radioGroup != null) {
            id = R.id.activation_off;
            RadioButton offButton = (RadioButton) ViewBindings.findChildViewById(view, id);
            if (offButton != null) {
                id = R.id.activation_on_lighting;
                RadioButton onLightingButton = (RadioButton) ViewBindings.findChildViewById(view, id);
                if (onLightingButton != null) {
                    id = R.id.activation_on_schedule;
                    RadioButton onScheduleButton = (RadioButton) ViewBindings.findChildViewById(view, id);
                    if (onScheduleButton != null) {
                        id = R.id.night_mode_lighting_card;
                        CardView lightingCard = (CardView) ViewBindings.findChildViewById(view, id);
                        if (lightingCard != null) {
                            id = R.id.night_mode_lighting_description;
                            TextView lightingDescription = (TextView) ViewBindings.findChildViewById(view, id);
                            if (lightingDescription != null) {
                                id = R.id.night_mode_lighting_threshold;
                                LightingSeekBar lightingSeekBar = (LightingSeekBar) ViewBindings.findChildViewById(view, id);
                                if (lightingSeekBar != null) {
                                    id = R.id.night_mode_lighting_title;
                                    TextView lightingTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (lightingTitle != null) {
                                        id = R.id.night_mode_schedule_card;
                                        CardView scheduleCard = (CardView) ViewBindings.findChildViewById(view, id);
                                        if (scheduleCard != null) {
                                            id = R.id.night_mode_schedule_description;
                                            TextView scheduleDescription = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (scheduleDescription != null) {
                                                id = R.id.night_mode_schedule_end;
                                                PreferenceView scheduleEnd = (PreferenceView) ViewBindings.findChildViewById(view, id);
                                                if (scheduleEnd != null) {
                                                    id = R.id.night_mode_schedule_geo;
                                                    PreferenceView scheduleGeo = (PreferenceView) ViewBindings.findChildViewById(view, id);
                                                    if (scheduleGeo != null) {
                                                        id = R.id.night_mode_schedule_local_time;
                                                        PreferenceView scheduleLocalTime = (PreferenceView) ViewBindings.findChildViewById(view, id);
                                                        if (scheduleLocalTime != null) {
                                                            id = R.id.night_mode_schedule_start;
                                                            PreferenceView scheduleStart = (PreferenceView) ViewBindings.findChildViewById(view, id);
                                                            if (scheduleStart != null) {
                                                                id = R.id.night_mode_schedule_title;
                                                                TextView scheduleTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (scheduleTitle != null) {
                                                                    // Reached only when all fifteen lookups succeed. The
                                                                    // root is cast to LinearLayout here, so a layout
                                                                    // with any other root type fails at this point
                                                                    // rather than in a lookup.
                                                                    return new NightModeSettingsBinding((LinearLayout) view, radioGroup, offButton, onLightingButton, onScheduleButton, lightingCard, lightingDescription, lightingSeekBar, lightingTitle, scheduleCard, scheduleDescription, scheduleEnd, scheduleGeo, scheduleLocalTime, scheduleStart, scheduleTitle);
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
     * Inflates with no parent, so the root gets no layout params from a parent and is returned
     * detached.
     */
    public static NightModeSettingsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns the same LinearLayout that bind received.
     */
    @Override // ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * When attachToParent is true, viewGroup must be non-null, because addView is called on it.
     */
    public static NightModeSettingsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is fixed to false, so the parent only supplies layout params. Attaching is
        // done by hand below, which keeps the returned view as the inflated root rather than the
        // parent.
        View root = layoutInflater.inflate(R.layout.activity_night_mode_settings_reader2, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // Every inflate path ends in bind, so a layout missing any required id fails here with the
        // NullPointerException thrown by bind.
        return bind(root);
    }
}
