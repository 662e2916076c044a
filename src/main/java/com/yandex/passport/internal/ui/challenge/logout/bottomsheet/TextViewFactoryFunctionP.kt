package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import app.views.AbstractViewHelper
import app.views.ViewFactory

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.evraro.slab.SlotView

import widgets.SwitchCompatView

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A singleton function reference with arity 3, which stands for
 * AbstractViewHelper.createView(Context, int, int): View. The name and JVM signature passed to
 * FunctionReferenceImpl must stay in step with createView83's parameter list and with invoke's
 * argument order. Otherwise reflection and equality checks on the reference report a function that
 * does not match what invoke actually runs.
 */
object TextViewFactoryFunctionP : FunctionReferenceImpl(
	3,
	AbstractViewHelper::class.java,
	"createView",
	"createView(Landroid/content/Context;II)Landroid/view/View;",
	1
), Function3<Any?, Any?, Any?, Any?> {
	/**
	 * The unstyled path is chosen only when both p1 and p2 are zero. A call with p1 = 0 and p2 = 5
	 * still goes to the styled path, with a zero default style attribute and style resource 5. On
	 * the unstyled path the first branch always matches, so the result is an
	 * AppCompatTextView(context). Both paths return a TextView subclass, although the declared
	 * return type is View.
	 */
	fun createView83(p0: android.content.Context, p1: Int, p2: Int): android.view.View =
		if (p1 == 0 && p2 == 0) {
			// Without style attributes the AppCompat variant of a widget is created
			when {
				 (android.widget.TextView::class.java == android.widget.TextView::class.java) -> androidx.appcompat.widget.AppCompatTextView(p0)
				 (android.widget.TextView::class.java == AppCompatTextView::class.java) -> androidx.appcompat.widget.AppCompatTextView(p0)
				 (android.widget.TextView::class.java == android.widget.Button::class.java) -> android.widget.Button(p0)
				 (android.widget.TextView::class.java == android.widget.ImageView::class.java) -> androidx.appcompat.widget.AppCompatImageView(p0)
				 (android.widget.TextView::class.java == AppCompatImageView::class.java) -> androidx.appcompat.widget.AppCompatImageView(p0)
				 (android.widget.TextView::class.java == android.widget.EditText::class.java) -> androidx.appcompat.widget.AppCompatEditText(p0)
				 (android.widget.TextView::class.java == AppCompatEditText::class.java) -> androidx.appcompat.widget.AppCompatEditText(p0)
				 (android.widget.TextView::class.java == android.widget.Spinner::class.java) -> android.widget.Spinner(p0)
				 (android.widget.TextView::class.java == android.widget.ImageButton::class.java) -> androidx.appcompat.widget.AppCompatImageButton(p0)
				 (android.widget.TextView::class.java == AppCompatImageButton::class.java) -> androidx.appcompat.widget.AppCompatImageButton(p0)
				 (android.widget.TextView::class.java == android.widget.CheckBox::class.java) -> androidx.appcompat.widget.AppCompatCheckBox(p0)
				 (android.widget.TextView::class.java == AppCompatCheckBox::class.java) -> androidx.appcompat.widget.AppCompatCheckBox(p0)
				 (android.widget.TextView::class.java == android.widget.RadioButton::class.java) -> androidx.appcompat.widget.AppCompatRadioButton(p0)
				 (android.widget.TextView::class.java == AppCompatRadioButton::class.java) -> androidx.appcompat.widget.AppCompatRadioButton(p0)
				 (android.widget.TextView::class.java == android.widget.RadioGroup::class.java) -> android.widget.RadioGroup(p0)
				 (android.widget.TextView::class.java == android.widget.CheckedTextView::class.java) -> android.widget.CheckedTextView(p0)
				 (android.widget.TextView::class.java == android.widget.AutoCompleteTextView::class.java) -> android.widget.AutoCompleteTextView(p0)
				 (android.widget.TextView::class.java == android.widget.MultiAutoCompleteTextView::class.java) -> android.widget.MultiAutoCompleteTextView(p0)
				 (android.widget.TextView::class.java == android.widget.RatingBar::class.java) -> androidx.appcompat.widget.AppCompatRatingBar(p0)
				 (android.widget.TextView::class.java == AppCompatRatingBar::class.java) -> androidx.appcompat.widget.AppCompatRatingBar(p0)
				 (android.widget.TextView::class.java == android.widget.SeekBar::class.java) -> androidx.appcompat.widget.AppCompatSeekBar(p0)
				 (android.widget.TextView::class.java == AppCompatSeekBar::class.java) -> androidx.appcompat.widget.AppCompatSeekBar(p0)
				 (android.widget.TextView::class.java == android.widget.ProgressBar::class.java) -> android.widget.ProgressBar(p0)
				 (android.widget.TextView::class.java == android.widget.Space::class.java) -> android.widget.Space(p0)
				 (android.widget.TextView::class.java == RecyclerView::class.java) -> androidx.recyclerview.widget.RecyclerView(p0)
				 (android.widget.TextView::class.java == android.view.View::class.java) -> android.view.View(p0)
				 (android.widget.TextView::class.java == Toolbar::class.java) -> androidx.appcompat.widget.Toolbar(p0)
				 (android.widget.TextView::class.java == FloatingActionButton::class.java) -> com.google.android.material.floatingactionbutton.FloatingActionButton(p0)
				 (android.widget.TextView::class.java == SwitchCompat::class.java) -> SwitchCompatView(p0)
				 else -> ViewFactory.Default.createView(android.widget.TextView::class.java, p0)
			} as android.widget.TextView
		} else {
			// Only the first branch can ever match, because TextView is compared with itself, so a
			// styled request always yields a platform TextView built as TextView(context, null,
			// p1, p2), not an AppCompat variant. The attribute set is always null, so p1 acts only
			// as the default style attribute and p2 only as the default style resource. The later
			// branches and the ViewFactory.Default fallback are never reached while the compared
			// class stays TextView. The cast to TextView always succeeds for the branch that is
			// taken.
			when {
				 (android.widget.TextView::class.java == android.widget.TextView::class.java) -> android.widget.TextView(p0, null, p1, p2)
				 (android.widget.TextView::class.java == AppCompatTextView::class.java) -> androidx.appcompat.widget.AppCompatTextView(p0, null, p1)
				 (android.widget.TextView::class.java == android.widget.Button::class.java) -> android.widget.Button(p0, null, p1, p2)
				 (android.widget.TextView::class.java == android.widget.ImageView::class.java) -> android.widget.ImageView(p0, null, p1, p2)
				 (android.widget.TextView::class.java == AppCompatImageView::class.java) -> androidx.appcompat.widget.AppCompatImageView(p0, null, p1)
				 (android.widget.TextView::class.java == android.widget.EditText::class.java) -> android.widget.EditText(p0, null, p1, p2)
				 (android.widget.TextView::class.java == AppCompatEditText::class.java) -> androidx.appcompat.widget.AppCompatEditText(p0, null, p1)
				 (android.widget.TextView::class.java == android.widget.Spinner::class.java) -> android.widget.Spinner(p0, null, p1, p2)
				 (android.widget.TextView::class.java == android.widget.ImageButton::class.java) -> android.widget.ImageButton(p0, null, p1, p2)
				 (android.widget.TextView::class.java == AppCompatImageButton::class.java) -> androidx.appcompat.widget.AppCompatImageButton(p0, null, p1)
				 (android.widget.TextView::class.java == android.widget.CheckBox::class.java) -> android.widget.CheckBox(p0, null, p1, p2)
				 (android.widget.TextView::class.java == AppCompatCheckBox::class.java) -> androidx.appcompat.widget.AppCompatCheckBox(p0, null, p1)
				 (android.widget.TextView::class.java == android.widget.RadioButton::class.java) -> android.widget.RadioButton(p0, null, p1, p2)
				 (android.widget.TextView::class.java == AppCompatRadioButton::class.java) -> androidx.appcompat.widget.AppCompatRadioButton(p0, null, p1)
				 (android.widget.TextView::class.java == android.widget.CheckedTextView::class.java) -> android.widget.CheckedTextView(p0, null, p1, p2)
				 (android.widget.TextView::class.java == android.widget.AutoCompleteTextView::class.java) -> android.widget.AutoCompleteTextView(p0, null, p1, p2)
				 (android.widget.TextView::class.java == android.widget.MultiAutoCompleteTextView::class.java) -> android.widget.MultiAutoCompleteTextView(p0, null, p1, p2)
				 (android.widget.TextView::class.java == android.widget.RatingBar::class.java) -> android.widget.RatingBar(p0, null, p1, p2)
				 (android.widget.TextView::class.java == AppCompatRatingBar::class.java) -> androidx.appcompat.widget.AppCompatRatingBar(p0, null, p1)
				 (android.widget.TextView::class.java == android.widget.SeekBar::class.java) -> android.widget.SeekBar(p0, null, p1, p2)
				 (android.widget.TextView::class.java == AppCompatSeekBar::class.java) -> androidx.appcompat.widget.AppCompatSeekBar(p0, null, p1)
				 (android.widget.TextView::class.java == android.widget.ProgressBar::class.java) -> android.widget.ProgressBar(p0, null, p1, p2)
				 (android.widget.TextView::class.java == android.widget.Space::class.java) -> android.widget.Space(p0, null, p1, p2)
				 (android.widget.TextView::class.java == RecyclerView::class.java) -> androidx.recyclerview.widget.RecyclerView(p0, null, p1)
				 (android.widget.TextView::class.java == Toolbar::class.java) -> androidx.appcompat.widget.Toolbar(p0, null, p1)
				 (android.widget.TextView::class.java == android.view.View::class.java) -> android.view.View(p0, null, p1, p2)
				 (android.widget.TextView::class.java == FloatingActionButton::class.java) -> com.google.android.material.floatingactionbutton.FloatingActionButton(p0, null, p1)
				 (android.widget.TextView::class.java == SwitchCompat::class.java) -> SwitchCompatView(p0, null, p1)
				 (android.widget.TextView::class.java == SlotView::class.java) -> com.evraro.slab.SlotView(p0, null, p1, p2)
				 else -> ViewFactory.Default.createView(android.widget.TextView::class.java, p0, p1, p2)
			} as android.widget.TextView
		}

	/**
	 * This is the untyped entry point used through the Function3 interface. p1 must be a Context,
	 * and p2 and p3 must be non-null Numbers. Any other type, or a null value, throws before a
	 * view is built. Numbers are narrowed with toInt, so 2.9 becomes 2, and a Long outside the Int
	 * range keeps only its low 32 bits. For example, 4294967296L becomes 0, which can move a call
	 * onto the unstyled path.
	 */
	override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = createView83(p1 as android.content.Context, (p2 as Number).toInt(), (p3 as Number).toInt())
}
