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
	 * The unstyled path is chosen only when both defStyleAttr and defStyleRes are zero. A call with
	 * defStyleAttr = 0 and defStyleRes = 5 still goes to the styled path, with a zero default style
	 * attribute and style resource 5. On the unstyled path the first branch always matches, so the
	 * result is an AppCompatTextView(context). Both paths return a TextView subclass, although the
	 * declared return type is View.
	 */
	fun createView83(context: android.content.Context, defStyleAttr: Int, defStyleRes: Int): android.view.View =
		if (defStyleAttr == 0 && defStyleRes == 0) {
			// Without style attributes the AppCompat variant of a widget is created
			when {
				 (android.widget.TextView::class.java == android.widget.TextView::class.java) -> androidx.appcompat.widget.AppCompatTextView(context)
				 (android.widget.TextView::class.java == AppCompatTextView::class.java) -> androidx.appcompat.widget.AppCompatTextView(context)
				 (android.widget.TextView::class.java == android.widget.Button::class.java) -> android.widget.Button(context)
				 (android.widget.TextView::class.java == android.widget.ImageView::class.java) -> androidx.appcompat.widget.AppCompatImageView(context)
				 (android.widget.TextView::class.java == AppCompatImageView::class.java) -> androidx.appcompat.widget.AppCompatImageView(context)
				 (android.widget.TextView::class.java == android.widget.EditText::class.java) -> androidx.appcompat.widget.AppCompatEditText(context)
				 (android.widget.TextView::class.java == AppCompatEditText::class.java) -> androidx.appcompat.widget.AppCompatEditText(context)
				 (android.widget.TextView::class.java == android.widget.Spinner::class.java) -> android.widget.Spinner(context)
				 (android.widget.TextView::class.java == android.widget.ImageButton::class.java) -> androidx.appcompat.widget.AppCompatImageButton(context)
				 (android.widget.TextView::class.java == AppCompatImageButton::class.java) -> androidx.appcompat.widget.AppCompatImageButton(context)
				 (android.widget.TextView::class.java == android.widget.CheckBox::class.java) -> androidx.appcompat.widget.AppCompatCheckBox(context)
				 (android.widget.TextView::class.java == AppCompatCheckBox::class.java) -> androidx.appcompat.widget.AppCompatCheckBox(context)
				 (android.widget.TextView::class.java == android.widget.RadioButton::class.java) -> androidx.appcompat.widget.AppCompatRadioButton(context)
				 (android.widget.TextView::class.java == AppCompatRadioButton::class.java) -> androidx.appcompat.widget.AppCompatRadioButton(context)
				 (android.widget.TextView::class.java == android.widget.RadioGroup::class.java) -> android.widget.RadioGroup(context)
				 (android.widget.TextView::class.java == android.widget.CheckedTextView::class.java) -> android.widget.CheckedTextView(context)
				 (android.widget.TextView::class.java == android.widget.AutoCompleteTextView::class.java) -> android.widget.AutoCompleteTextView(context)
				 (android.widget.TextView::class.java == android.widget.MultiAutoCompleteTextView::class.java) -> android.widget.MultiAutoCompleteTextView(context)
				 (android.widget.TextView::class.java == android.widget.RatingBar::class.java) -> androidx.appcompat.widget.AppCompatRatingBar(context)
				 (android.widget.TextView::class.java == AppCompatRatingBar::class.java) -> androidx.appcompat.widget.AppCompatRatingBar(context)
				 (android.widget.TextView::class.java == android.widget.SeekBar::class.java) -> androidx.appcompat.widget.AppCompatSeekBar(context)
				 (android.widget.TextView::class.java == AppCompatSeekBar::class.java) -> androidx.appcompat.widget.AppCompatSeekBar(context)
				 (android.widget.TextView::class.java == android.widget.ProgressBar::class.java) -> android.widget.ProgressBar(context)
				 (android.widget.TextView::class.java == android.widget.Space::class.java) -> android.widget.Space(context)
				 (android.widget.TextView::class.java == RecyclerView::class.java) -> androidx.recyclerview.widget.RecyclerView(context)
				 (android.widget.TextView::class.java == android.view.View::class.java) -> android.view.View(context)
				 (android.widget.TextView::class.java == Toolbar::class.java) -> androidx.appcompat.widget.Toolbar(context)
				 (android.widget.TextView::class.java == FloatingActionButton::class.java) -> com.google.android.material.floatingactionbutton.FloatingActionButton(context)
				 (android.widget.TextView::class.java == SwitchCompat::class.java) -> SwitchCompatView(context)
				 else -> ViewFactory.Default.createView(android.widget.TextView::class.java, context)
			} as android.widget.TextView
		} else {
			// Only the first branch can ever match, because TextView is compared with itself, so a
			// styled request always yields a platform TextView built as TextView(context, null,
			// defStyleAttr, defStyleRes), not an AppCompat variant. The attribute set is always
			// null, so defStyleAttr acts only as the default style attribute and defStyleRes only
			// as the default style resource. The later branches and the ViewFactory.Default
			// fallback are never reached while the compared class stays TextView. The cast to
			// TextView always succeeds for the branch that is taken.
			when {
				 (android.widget.TextView::class.java == android.widget.TextView::class.java) -> android.widget.TextView(context, null, defStyleAttr, defStyleRes)
				 (android.widget.TextView::class.java == AppCompatTextView::class.java) -> androidx.appcompat.widget.AppCompatTextView(context, null, defStyleAttr)
				 (android.widget.TextView::class.java == android.widget.Button::class.java) -> android.widget.Button(context, null, defStyleAttr, defStyleRes)
				 (android.widget.TextView::class.java == android.widget.ImageView::class.java) -> android.widget.ImageView(context, null, defStyleAttr, defStyleRes)
				 (android.widget.TextView::class.java == AppCompatImageView::class.java) -> androidx.appcompat.widget.AppCompatImageView(context, null, defStyleAttr)
				 (android.widget.TextView::class.java == android.widget.EditText::class.java) -> android.widget.EditText(context, null, defStyleAttr, defStyleRes)
				 (android.widget.TextView::class.java == AppCompatEditText::class.java) -> androidx.appcompat.widget.AppCompatEditText(context, null, defStyleAttr)
				 (android.widget.TextView::class.java == android.widget.Spinner::class.java) -> android.widget.Spinner(context, null, defStyleAttr, defStyleRes)
				 (android.widget.TextView::class.java == android.widget.ImageButton::class.java) -> android.widget.ImageButton(context, null, defStyleAttr, defStyleRes)
				 (android.widget.TextView::class.java == AppCompatImageButton::class.java) -> androidx.appcompat.widget.AppCompatImageButton(context, null, defStyleAttr)
				 (android.widget.TextView::class.java == android.widget.CheckBox::class.java) -> android.widget.CheckBox(context, null, defStyleAttr, defStyleRes)
				 (android.widget.TextView::class.java == AppCompatCheckBox::class.java) -> androidx.appcompat.widget.AppCompatCheckBox(context, null, defStyleAttr)
				 (android.widget.TextView::class.java == android.widget.RadioButton::class.java) -> android.widget.RadioButton(context, null, defStyleAttr, defStyleRes)
				 (android.widget.TextView::class.java == AppCompatRadioButton::class.java) -> androidx.appcompat.widget.AppCompatRadioButton(context, null, defStyleAttr)
				 (android.widget.TextView::class.java == android.widget.CheckedTextView::class.java) -> android.widget.CheckedTextView(context, null, defStyleAttr, defStyleRes)
				 (android.widget.TextView::class.java == android.widget.AutoCompleteTextView::class.java) -> android.widget.AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
				 (android.widget.TextView::class.java == android.widget.MultiAutoCompleteTextView::class.java) -> android.widget.MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
				 (android.widget.TextView::class.java == android.widget.RatingBar::class.java) -> android.widget.RatingBar(context, null, defStyleAttr, defStyleRes)
				 (android.widget.TextView::class.java == AppCompatRatingBar::class.java) -> androidx.appcompat.widget.AppCompatRatingBar(context, null, defStyleAttr)
				 (android.widget.TextView::class.java == android.widget.SeekBar::class.java) -> android.widget.SeekBar(context, null, defStyleAttr, defStyleRes)
				 (android.widget.TextView::class.java == AppCompatSeekBar::class.java) -> androidx.appcompat.widget.AppCompatSeekBar(context, null, defStyleAttr)
				 (android.widget.TextView::class.java == android.widget.ProgressBar::class.java) -> android.widget.ProgressBar(context, null, defStyleAttr, defStyleRes)
				 (android.widget.TextView::class.java == android.widget.Space::class.java) -> android.widget.Space(context, null, defStyleAttr, defStyleRes)
				 (android.widget.TextView::class.java == RecyclerView::class.java) -> androidx.recyclerview.widget.RecyclerView(context, null, defStyleAttr)
				 (android.widget.TextView::class.java == Toolbar::class.java) -> androidx.appcompat.widget.Toolbar(context, null, defStyleAttr)
				 (android.widget.TextView::class.java == android.view.View::class.java) -> android.view.View(context, null, defStyleAttr, defStyleRes)
				 (android.widget.TextView::class.java == FloatingActionButton::class.java) -> com.google.android.material.floatingactionbutton.FloatingActionButton(context, null, defStyleAttr)
				 (android.widget.TextView::class.java == SwitchCompat::class.java) -> SwitchCompatView(context, null, defStyleAttr)
				 (android.widget.TextView::class.java == SlotView::class.java) -> com.evraro.slab.SlotView(context, null, defStyleAttr, defStyleRes)
				 else -> ViewFactory.Default.createView(android.widget.TextView::class.java, context, defStyleAttr, defStyleRes)
			} as android.widget.TextView
		}

	/**
	 * This is the untyped entry point used through the Function3 interface. context must be a
	 * Context, and defStyleAttr and defStyleRes must be non-null Numbers. Any other type, or a null
	 * value, throws before a view is built. Numbers are narrowed with toInt, so 2.9 becomes 2, and
	 * a Long outside the Int range keeps only its low 32 bits. For example, 4294967296L becomes 0,
	 * which can move a call onto the unstyled path.
	 */
	override fun invoke(context: Any?, defStyleAttr: Any?, defStyleRes: Any?): Any? = createView83(context as android.content.Context, (defStyleAttr as Number).toInt(), (defStyleRes as Number).toInt())
}
