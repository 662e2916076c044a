/*
 * Builds a vertical LinearLayout whose only child is one BrickSlotView, and exposes that view's
 * BrickSlotBinder. init creates the slot view once through BrickSlotViewFactory and wraps it in
 * the binder kept in slot. layout() later reads the view back from that binder and adds the same
 * instance to the new LinearLayout. layout() depends on slot, which is already set because init
 * runs during construction. getSlot is the only accessor that hands the binder to callers.
 */
package com.yandex.messaging.ui.createpoll

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MultiAutoCompleteTextView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.SeekBar
import android.widget.Space
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.yandex.bricks.BrickSlotBinder
import com.yandex.bricks.BrickSlotView
import com.yandex.dsl.views.layouts.AnkoLinearLayout
import app.view.ActivityLayoutBuilder
import app.view.ContextFactory
import app.view.BrickHost2
import app.view.ViewContainer
import app.view.ViewFactory
import widgets.SwitchCompatView

internal class PollBrickView(ctx: Context) : ActivityLayoutBuilder(ctx) {
    /**
     * Set exactly once in init and returned by getSlot; layout() reads the view from it, so both
     * use the same slot view.
     */
    private val slot: BrickSlotBinder

    init {
        // Both style arguments are 0, so the factory takes its no-style path and builds the view
        // with a context-only constructor.
        val view = BrickSlotViewFactory.createBrickSlotView(ContextFactory.wrap(this.ctx, 0), 0, 0)
        // The view is registered as a child only when this builder is itself a ViewContainer;
        // otherwise it gains a parent only once layout() adds it.
        if (this is ViewContainer) {
            this.addChild(view)
        }
        val binder = BrickSlotBinder(view)
        // Existing layout params are kept. Only a view with none gets MATCH_PARENT in both
        // directions, so it fills whatever parent it is added to.
        view.layoutParams = view.layoutParams
            ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        slot = binder
    }

    /**
     * Returns the binder created in init, and every call yields the same instance.
     */
    fun getSlot(): BrickSlotBinder {
        return slot
    }

    /**
     * Runs with a BrickHost2 receiver, so the ViewContainer check below tests that host rather
     * than this builder.
     */
    override fun BrickHost2.layout(): LinearLayout {
        val layout = AnkoLinearLayout(ContextFactory.wrap(this.ctx, 0), 0, 0)
        if (this is ViewContainer) {
            this.addChild(layout)
        }
        layout.orientation = LinearLayout.VERTICAL
        // The view is taken back out of the binder rather than created anew, so the layout shows
        // the same instance that init built and the binder wraps.
        val slotView = slot.getView()
        // The slot view already exists, so its factory ignores the given context and styles.
        val slotViewFactory: (Context, Int, Int) -> View = { _, _, _ -> slotView }
        // The factory's result is added as the layout's only child, so the slot sits alone in the
        // vertical layout.
        layout.addChild(slotViewFactory(ContextFactory.wrap(layout.ctx, 0), 0, 0))
        return layout
    }

    /**
     * Creates a view of type BrickSlotView by comparing that class against a list of widget
     * classes and then casting the result; the cast succeeds only when the matching branch built a
     * BrickSlotView.
     */
    object BrickSlotViewFactory {
        fun createBrickSlotView(ctx: Context, attrs: Int, defStyle: Int): BrickSlotView {
            // With both style values at 0, the first chain uses constructors that take only a
            // context. Any non-zero value switches to the second chain, which forwards the styles.
            if (attrs == 0 && defStyle == 0) {
                // In this chain a plain widget and its AppCompat counterpart map to the same
                // AppCompat class; for example, TextView and AppCompatTextView both yield
                // AppCompatTextView.
                return (if (BrickSlotView::class.java == TextView::class.java || BrickSlotView::class.java == AppCompatTextView::class.java) {
                    AppCompatTextView(ctx)
                } else if (BrickSlotView::class.java == Button::class.java) {
                    Button(ctx)
                } else if (BrickSlotView::class.java == ImageView::class.java || BrickSlotView::class.java == AppCompatImageView::class.java) {
                    AppCompatImageView(ctx)
                } else if (BrickSlotView::class.java == EditText::class.java || BrickSlotView::class.java == AppCompatEditText::class.java) {
                    AppCompatEditText(ctx)
                } else if (BrickSlotView::class.java == Spinner::class.java) {
                    Spinner(ctx)
                } else if (BrickSlotView::class.java == ImageButton::class.java || BrickSlotView::class.java == AppCompatImageButton::class.java) {
                    AppCompatImageButton(ctx)
                } else if (BrickSlotView::class.java == CheckBox::class.java || BrickSlotView::class.java == AppCompatCheckBox::class.java) {
                    AppCompatCheckBox(ctx)
                } else if (BrickSlotView::class.java == RadioButton::class.java || BrickSlotView::class.java == AppCompatRadioButton::class.java) {
                    AppCompatRadioButton(ctx)
                } else if (BrickSlotView::class.java == RadioGroup::class.java) {
                    RadioGroup(ctx)
                } else if (BrickSlotView::class.java == CheckedTextView::class.java) {
                    CheckedTextView(ctx)
                } else if (BrickSlotView::class.java == android.widget.AutoCompleteTextView::class.java) {
                    AutoCompleteTextView(ctx)
                } else if (BrickSlotView::class.java == android.widget.MultiAutoCompleteTextView::class.java) {
                    MultiAutoCompleteTextView(ctx)
                } else if (BrickSlotView::class.java == RatingBar::class.java || BrickSlotView::class.java == AppCompatRatingBar::class.java) {
                    AppCompatRatingBar(ctx)
                } else if (BrickSlotView::class.java == SeekBar::class.java || BrickSlotView::class.java == AppCompatSeekBar::class.java) {
                    AppCompatSeekBar(ctx)
                } else if (BrickSlotView::class.java == ProgressBar::class.java) {
                    ProgressBar(ctx)
                } else if (BrickSlotView::class.java == Space::class.java) {
                    Space(ctx)
                } else if (BrickSlotView::class.java == BrickSlotView::class.java) {
                    BrickSlotView(ctx)
                } else if (BrickSlotView::class.java == RecyclerView::class.java) {
                    RecyclerView(ctx)
                } else if (BrickSlotView::class.java == View::class.java) {
                    View(ctx)
                } else if (BrickSlotView::class.java == Toolbar::class.java) {
                    Toolbar(ctx)
                } else if (BrickSlotView::class.java == FloatingActionButton::class.java) {
                    FloatingActionButton(ctx)
                } else if (BrickSlotView::class.java == SwitchCompat::class.java) {
                    // SwitchCompat is mapped to SwitchCompatView from the widgets package rather
                    // than being constructed directly.
                    SwitchCompatView(ctx)
                } else {
                    // Any class that none of the branches matches is passed to
                    // ViewFactory.createView with only the context.
                    ViewFactory.createView(
                        BrickSlotView::class.java,
                        ctx
                    )
                }) as BrickSlotView
            }
            // Four-argument framework constructors get a null AttributeSet, attrs as the default
            // style attribute and defStyle as the default style resource. Unlike the first chain,
            // plain and AppCompat variants are split here.
            return (if (BrickSlotView::class.java == TextView::class.java) {
                TextView(ctx, null, attrs, defStyle)
            } else if (BrickSlotView::class.java == AppCompatTextView::class.java) {
                // Three-argument constructors such as the AppCompat ones take only attrs as the
                // default style attribute, so defStyle is dropped on those branches.
                AppCompatTextView(ctx, null, attrs)
            } else if (BrickSlotView::class.java == Button::class.java) {
                Button(ctx, null, attrs, defStyle)
            } else if (BrickSlotView::class.java == ImageView::class.java) {
                ImageView(ctx, null, attrs, defStyle)
            } else if (BrickSlotView::class.java == AppCompatImageView::class.java) {
                AppCompatImageView(ctx, null, attrs)
            } else if (BrickSlotView::class.java == EditText::class.java) {
                EditText(ctx, null, attrs, defStyle)
            } else if (BrickSlotView::class.java == AppCompatEditText::class.java) {
                AppCompatEditText(ctx, null, attrs)
            } else if (BrickSlotView::class.java == Spinner::class.java) {
                Spinner(ctx, null, attrs, defStyle)
            } else if (BrickSlotView::class.java == ImageButton::class.java) {
                ImageButton(ctx, null, attrs, defStyle)
            } else if (BrickSlotView::class.java == AppCompatImageButton::class.java) {
                AppCompatImageButton(ctx, null, attrs)
            } else if (BrickSlotView::class.java == CheckBox::class.java) {
                CheckBox(ctx, null, attrs, defStyle)
            } else if (BrickSlotView::class.java == AppCompatCheckBox::class.java) {
                AppCompatCheckBox(ctx, null, attrs)
            } else if (BrickSlotView::class.java == RadioButton::class.java) {
                RadioButton(ctx, null, attrs, defStyle)
            } else if (BrickSlotView::class.java == AppCompatRadioButton::class.java) {
                AppCompatRadioButton(ctx, null, attrs)
            } else if (BrickSlotView::class.java == CheckedTextView::class.java) {
                CheckedTextView(ctx, null, attrs, defStyle)
            } else if (BrickSlotView::class.java == android.widget.AutoCompleteTextView::class.java) {
                AutoCompleteTextView(ctx, null, attrs, defStyle)
            } else if (BrickSlotView::class.java == android.widget.MultiAutoCompleteTextView::class.java) {
                MultiAutoCompleteTextView(ctx, null, attrs, defStyle)
            } else if (BrickSlotView::class.java == RatingBar::class.java) {
                RatingBar(ctx, null, attrs, defStyle)
            } else if (BrickSlotView::class.java == AppCompatRatingBar::class.java) {
                AppCompatRatingBar(ctx, null, attrs)
            } else if (BrickSlotView::class.java == SeekBar::class.java) {
                SeekBar(ctx, null, attrs, defStyle)
            } else if (BrickSlotView::class.java == AppCompatSeekBar::class.java) {
                AppCompatSeekBar(ctx, null, attrs)
            } else if (BrickSlotView::class.java == ProgressBar::class.java) {
                ProgressBar(ctx, null, attrs, defStyle)
            } else if (BrickSlotView::class.java == Space::class.java) {
                Space(ctx, null, attrs, defStyle)
            } else if (BrickSlotView::class.java == BrickSlotView::class.java) {
                BrickSlotView(ctx, null, attrs, defStyle)
            } else if (BrickSlotView::class.java == RecyclerView::class.java) {
                RecyclerView(ctx, null, attrs)
            } else if (BrickSlotView::class.java == Toolbar::class.java) {
                Toolbar(ctx, null, attrs)
            } else if (BrickSlotView::class.java == View::class.java) {
                View(ctx, null, attrs, defStyle)
            } else if (BrickSlotView::class.java == FloatingActionButton::class.java) {
                FloatingActionButton(ctx, null, attrs)
            } else if (BrickSlotView::class.java == SwitchCompat::class.java) {
                SwitchCompatView(ctx, null, attrs)
            } else {
                // Classes that match no branch reach ViewFactory.createView with both style
                // values.
                ViewFactory.createView(
                    BrickSlotView::class.java,
                    ctx, attrs, defStyle
                )
            }) as BrickSlotView
        }
    }

}
