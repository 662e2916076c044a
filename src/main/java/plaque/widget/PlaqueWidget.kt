/*
 * Builds and binds Android views for plaque micro-widgets described by MicroWidgetModel. Each
 * nested subclass creates its one view at construction, and bind applies the common settings
 * (click listener, background, paddings, accessibility) before passing the model to that
 * subclass's bindModel. Each bindModel casts the model to a single subtype, so a holder must be
 * bound only with the matching model kind. LineWidget and BoxWidget hand child creation to a
 * ChildBinder and then set each child's layout params by pairing the container's children with the
 * model list in order.
 */
package plaque.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Space
import android.widget.Switch
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import androidx.core.view.children
import app.plaque.StringCallback
import app.plaque.ui.PlaqueTextView
import app.support.setThrottledClickListener
import app.utils.dpToPx
import app.utils.getThemeColor
import app.widget.display.WidgetDisplaySettings.WidgetSizeType
import com.yandex.plus.core.android.extensions.DimensionValue
import com.yandex.plus.plaquesdk.R
import com.yandex.plus.plaquesdk.design.SwitchComponent
import com.yandex.plus.plaquesdk.plaque.api.models.MicroWidgetModel
import com.yandex.plus.plaquesdk.plaque.api.models.MicroWidgetModel.ButtonMicroWidgetModel
import com.yandex.plus.plaquesdk.plaque.api.models.MicroWidgetModel.IconMicroWidgetModel
import com.yandex.plus.plaquesdk.plaque.api.models.MicroWidgetModel.LineGroupMicroWidgetModel
import com.yandex.plus.plaquesdk.plaque.api.models.MicroWidgetModel.SpacerMicroWidgetModel
import com.yandex.plus.plaquesdk.plaque.api.models.MicroWidgetModel.SwitchMicroWidgetModel
import com.yandex.plus.plaquesdk.plaque.api.models.MicroWidgetModel.TextMicroWidgetModel
import com.yandex.plus.plaquesdk.plaque.api.models.display.MicroWidgetDrawable

/**
 * Sealed base of every widget holder; the view it configures is the `view` each subclass overrides
 * with its own concrete type.
 */
internal sealed class PlaqueWidget : ListDiffContainer.WidgetHolder() {

    /**
     * Called with the bound model when the view is clicked; each subclass takes it from its
     * constructor.
     */
    protected abstract val onClick: (MicroWidgetModel) -> Unit

    /**
     * Common setup runs first, then bindAccessibility, and bindModel runs last, so
     * subclass-specific state is applied after shared settings.
     */
    fun bind(model: MicroWidgetModel) = with(model) {
        val background = widgetDisplaySettings.displaySettings.backgroundSettings
        val paddings = widgetDisplaySettings.displaySettings.paddingsSettings

        // A listener is built only when model.action is non-null; otherwise null is passed as the
        // action.
        view.setThrottledClickListener(
            action = model.action?.let { View.OnClickListener { clicked -> invokeAction(model, clicked) } },
        )
        // The background drawable needs the view's laid-out height, so it is created on the next
        // layout pass after bind instead of here.
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View, left: Int, top: Int,
                right: Int, bottom: Int, oldLeft: Int,
                oldTop: Int, oldRight: Int, oldBottom: Int,
            ) {
                // Removing itself makes the listener fire once per bind, so later layouts do not
                // rebuild the drawable.
                view.removeOnLayoutChangeListener(this)
                // Uses the height just measured; for example a view laid out 120 px tall gets a
                // drawable built with 120, together with the background settings captured at bind
                // time.
                view.background = MicroWidgetDrawable(this@PlaqueWidget.view.context, background, view.height)
            }
        })
        // Each padding is converted with the view's own metrics; relative padding means start and
        // end swap sides under right-to-left layout.
        view.setPaddingRelative(
            DimensionValue.pxForView(paddings.start, view).value,
            DimensionValue.pxForView(paddings.top, view).value,
            DimensionValue.pxForView(paddings.end, view).value,
            DimensionValue.pxForView(paddings.bottom, view).value,
        )
        // Importance and text both come from the model's contentDescription, so a rebind replaces
        // them.
        view.importantForAccessibility = contentDescription.importance
        view.contentDescription = contentDescription.text
        bindAccessibility(model)
        bindModel(model)
    }

    /**
     * Only the model reaches onClick; the clicked view is not passed on.
     */
    private fun invokeAction(model: MicroWidgetModel, view: View) {
        onClick(model)
    }

    /**
     * Subclasses cast here, so a model of the wrong subtype throws ClassCastException.
     */
    abstract fun bindModel(model: MicroWidgetModel)

    /**
     * Default delegate for every widget except SwitchWidget, which overrides this.
     */
    open fun bindAccessibility(model: MicroWidgetModel) {
        ViewCompat.setAccessibilityDelegate(view, PlaqueAccessibilityDelegate(model, this))
    }

    /**
     * A new delegate is set on every bind, so the node info always reflects the most recently
     * bound model.
     */
    class PlaqueAccessibilityDelegate(
        private val model: MicroWidgetModel,
        private val widget: PlaqueWidget,
    ) : AccessibilityDelegateCompat() {

        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat,
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // With an action, the node reports ButtonWidget's class name and a click action
            // labelled with contentDescription.label; without one it keeps the host view's own
            // accessibility class name.
            when {
                model.action != null -> {
                    info.className = ButtonWidget::class.java.name
                    info.addAction(
                        AccessibilityActionCompat(
                            AccessibilityNodeInfoCompat.ACTION_CLICK,
                            model.contentDescription.label,
                        ),
                    )
                }
                else -> info.className = with(widget.view) {
                    accessibilityClassName
                }
            }
        }
    }

    // region ButtonWidget
    class ButtonWidget(
        context: Context,
        override val onClick: (MicroWidgetModel) -> Unit,
    ) : PlaqueWidget() {

        /**
         * Transition names are fixed strings, identical for every instance of the same widget
         * class.
         */
        override val view: PlaqueTextView = PlaqueTextView(context).apply {
            transitionName = "plaque_button_widget_transition_name"
        }

        /**
         * Accepts only ButtonMicroWidgetModel.
         */
        override fun bindModel(model: MicroWidgetModel) = bindButton(model as ButtonMicroWidgetModel)

        fun bindButton(model: ButtonMicroWidgetModel) = with(model) {
            view.text = model.text.value
            view.gravity = widgetDisplaySettings.gravity
        }

        override fun toString() = "Button"
    }
    // endregion ButtonWidget

    // region SwitchWidget
    class SwitchWidget(
        context: Context,
        override val onClick: (MicroWidgetModel) -> Unit,
    ) : PlaqueWidget() {

        /**
         * Horizontal row holding the label then the toggle; clipping is turned off so children can
         * draw outside the row's bounds and padding.
         */
        override val view: LinearLayoutCompat = LinearLayoutCompat(context).apply {
            transitionName = "plaque_switch_widget_group_transition_name"
            orientation = LinearLayoutCompat.HORIZONTAL
            clipChildren = false
            clipToPadding = false
        }
        private val text: PlaqueTextView = createLabel(context)
        private val switch: SwitchComponent = createSwitch(context)

        /**
         * Adding order places the label at the start and the toggle after it.
         */
        init {
            view.addView(text)
            view.addView(switch)
        }

        private fun createSwitch(context: Context): SwitchComponent {
            return SwitchComponent(context).apply {
                transitionName = "plaque_switch_widget_toggle_transition_name"
                // Both children are hidden from accessibility; the row itself is announced as one
                // checkable switch by SwitchAccessibilityDelegate.
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                layoutParams = LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                ).apply {
                    // The start margin separates the toggle from the label.
                    marginStart = getDimensionPixelSize(
                        R.dimen.plaque_sdk_component_safe_switch_start_margin,
                    )
                }
                setTrackColor(R.color.plaque_sdk_plaque_switch_micro_widget_checked)
                setUncheckedTrackColor(R.color.plaque_sdk_plaque_switch_micro_widget_unchecked)
            }
        }

        private fun createLabel(context: Context) = PlaqueTextView(context).apply {
            transitionName = "plaque_switch_widget_text_transition_name"
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            layoutParams = LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
            )
            // The label is at least 76 dp wide whatever its text.
            minWidth = dpToPx(76f).toInt()
            setTextColor(getThemeColor(R.color.plaque_sdk_component_white))
        }

        override fun bindModel(model: MicroWidgetModel) = bindSwitch(model as SwitchMicroWidgetModel)

        /**
         * Replaces the base delegate, so a switch model with an action gets no ButtonWidget class
         * name or click action from this path.
         */
        override fun bindAccessibility(model: MicroWidgetModel) = applyAccessibility(model as SwitchMicroWidgetModel)

        fun applyAccessibility(model: SwitchMicroWidgetModel) {
            ViewCompat.setAccessibilityDelegate(view, SwitchAccessibilityDelegate(model))
        }

        fun bindSwitch(model: SwitchMicroWidgetModel) = with(model) {
            view.gravity = widgetDisplaySettings.gravity
            text.gravity = widgetDisplaySettings.gravity
            text.text = model.text.value
            // The toggle's state follows the model on each bind.
            switch.isChecked = model.switchState
        }

        override fun toString() = "Switch"

        class SwitchAccessibilityDelegate(
            private val model: SwitchMicroWidgetModel,
        ) : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // The checked state is read from the model this delegate was created with;
                // rebinding installs a fresh delegate with the new state.
                info.isCheckable = true
                info.isChecked = model.switchState
                info.className = Switch::class.java.name
            }
        }
    }
    // endregion SwitchWidget

    // region TextWidget
    class TextWidget(
        context: Context,
        override val onClick: (MicroWidgetModel) -> Unit,
    ) : PlaqueWidget() {

        override val view: PlaqueTextView = PlaqueTextView(context).apply {
            transitionName = "plaque_text_widget_transition_name"
        }

        override fun bindModel(model: MicroWidgetModel) = bindText(model as TextMicroWidgetModel)

        fun bindText(model: TextMicroWidgetModel) = with(model) {
            view.text = model.text.value
            // Line height is applied only when present and positive; null, 0 or a negative value
            // leave the view's current line height unchanged.
            val lineHeight = model.lineHeight
            if (lineHeight != null && lineHeight > 0) {
                view.setLineHeight(DimensionValue.pxForView(lineHeight, view).value)
            }
            view.gravity = widgetDisplaySettings.gravity
        }

        override fun toString() = "Text"
    }
    // endregion TextWidget

    // region IconWidget
    class IconWidget(
        context: Context,
        override val onClick: (MicroWidgetModel) -> Unit,
    ) : PlaqueWidget() {

        override val view = AppCompatImageView(context).apply {
            transitionName = "plaque_icon_widget_transition_name"
            // Lets the image view resize its bounds to keep the drawable's aspect ratio.
            adjustViewBounds = true
        }

        override fun bindModel(model: MicroWidgetModel) = bindIcon(model as IconMicroWidgetModel)

        fun bindIcon(model: IconMicroWidgetModel) {
            view.setImageDrawable(model.icon.value)
        }

        override fun toString() = "Icon"
    }
    // endregion IconWidget

    // region LineWidget
    class LineWidget(
        context: Context,
        errorHandler: StringCallback,
        override val onClick: (MicroWidgetModel) -> Unit,
    ) : PlaqueWidget() {

        override val view = LinearLayoutCompat(context).apply {
            clipChildren = false
            clipToPadding = false
            transitionName = "plaque_group_widget_transition_name"
        }
        /**
         * Children are added to and updated in `view` by this binder, which also receives the
         * error callback and the same onClick.
         */
        private val childBinder = ChildBinder(
            view = view,
            errorHandler = errorHandler,
            onClick = onClick,
            isSingle = false,
        )

        // Size along the line's orientation; a filling child gets 0 and takes its share by weight
        private fun WidgetSizeType.resolveWeightedSize(context: Context): Int {
            // For FIX the size goes through pxForContext, since only a context is at hand here;
            // e.g. FILL width in a horizontal line yields 0, and resolveWeight gives it 1f, so it
            // takes the remaining space.
            return when (this) {
                is WidgetSizeType.FILL -> 0
                is WidgetSizeType.FIT -> LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                is WidgetSizeType.FIX -> DimensionValue.pxForContext(size, context).value
            }
        }

        /**
         * Only FILL gets weight; two FILL children each with 1f split the leftover space equally,
         * while FIT and FIX take none.
         */
        private fun WidgetSizeType.resolveWeight() = when (this) {
            is WidgetSizeType.FILL -> 1f
            is WidgetSizeType.FIT -> 0f
            is WidgetSizeType.FIX -> 0f
        }

        /**
         * Used for the cross axis, where weights do not apply, so FILL maps to MATCH_PARENT.
         */
        private fun WidgetSizeType.resolveSize(context: Context) = when (this) {
            is WidgetSizeType.FILL -> ViewGroup.LayoutParams.MATCH_PARENT
            is WidgetSizeType.FIT -> ViewGroup.LayoutParams.WRAP_CONTENT
            is WidgetSizeType.FIX -> DimensionValue.pxForContext(size, context).value
        }

        override fun bindModel(model: MicroWidgetModel) = bindLine(model as LineGroupMicroWidgetModel)

        fun bindLine(
            model: LineGroupMicroWidgetModel,
        ) {
            view.gravity = model.widgetDisplaySettings.gravity
            view.orientation = model.orientation
            // Children are bound first so the container holds them before their layout params are
            // set below.
            childBinder.bindChildren(
                widgetModels = model.microWidgetModels,
            )
            // zip pairs by index and stops at the shorter list; with 3 children and 2 models the
            // third child keeps its old params, so child order must match model order.
            view.children.toList().zip(model.microWidgetModels)
                .forEach { (child: View, widgetModel: MicroWidgetModel) ->
                    child.layoutParams = when (model.orientation) {
                        // Horizontal: width is the weighted axis and height the cross axis.
                        LinearLayoutCompat.HORIZONTAL -> {
                            LinearLayoutCompat.LayoutParams(
                                /* width = */ widgetModel.widgetDisplaySettings.widthType.resolveWeightedSize(view.context),
                                /* height = */ widgetModel.widgetDisplaySettings.heightType.resolveSize(view.context),
                                /* weight = */ widgetModel.widgetDisplaySettings.widthType.resolveWeight(),
                            )
                        }
                        // Vertical: height is the weighted axis and width the cross axis.
                        LinearLayoutCompat.VERTICAL -> {
                            LinearLayoutCompat.LayoutParams(
                                /* width = */ widgetModel.widgetDisplaySettings.widthType.resolveSize(view.context),
                                /* height = */ widgetModel.widgetDisplaySettings.heightType.resolveWeightedSize(view.context),
                                /* weight = */ widgetModel.widgetDisplaySettings.heightType.resolveWeight(),
                            )
                        }
                        else -> child.layoutParams
                    }
                }
        }

        override fun toString() = "Line"
    }
    // endregion LineWidget

    // region SpacerWidget
    class SpacerWidget(
        context: Context,
        override val onClick: (MicroWidgetModel) -> Unit,
    ) : PlaqueWidget() {

        override val view = Space(context)

        override fun bindModel(model: MicroWidgetModel) = bindSpacer(model as SpacerMicroWidgetModel)

        /**
         * A spacer has no model-specific state; its size comes from the layout params set by the
         * parent group.
         */
        fun bindSpacer(
            model: SpacerMicroWidgetModel,
        ) = Unit

        override fun toString() = "Spacer"
    }
    // endregion SpacerWidget

    // region BoxWidget
    class BoxWidget(
        context: Context,
        errorHandler: StringCallback,
        override val onClick: (MicroWidgetModel) -> Unit,
    ) : PlaqueWidget() {

        override val view = FrameLayout(context).apply {
            clipChildren = false
            clipToPadding = false
            transitionName = "plaque_group_widget_transition_name"
        }

        private val childBinder = ChildBinder(
            view = view,
            errorHandler = errorHandler,
            onClick = onClick,
            isSingle = false,
        )

        /**
         * Same mapping as LineWidget.resolveSize, without weights, since a FrameLayout stacks its
         * children.
         */
        private fun WidgetSizeType.resolveSize(context: Context) = when (this) {
            is WidgetSizeType.FILL -> ViewGroup.LayoutParams.MATCH_PARENT
            is WidgetSizeType.FIT -> ViewGroup.LayoutParams.WRAP_CONTENT
            is WidgetSizeType.FIX -> DimensionValue.pxForContext(size, context).value
        }

        override fun bindModel(model: MicroWidgetModel) = bindGroup(model as MicroWidgetModel.BoxGroupMicroWidgetModel)

        fun bindGroup(
            model: MicroWidgetModel.BoxGroupMicroWidgetModel,
        ) {
            // Children are bound before the layout params loop so the frame already contains them.
            childBinder.bindChildren(
                widgetModels = model.microWidgetModels,
            )
            // Children are paired with models by index as in LineWidget; every child gets gravity
            // 0.
            view.children.toList().zip(model.microWidgetModels)
                .forEach { (child: View, widgetModel: MicroWidgetModel) ->
                    child.layoutParams = FrameLayout.LayoutParams(
                        /* width = */ widgetModel.widgetDisplaySettings.widthType.resolveSize(view.context),
                        /* height = */ widgetModel.widgetDisplaySettings.heightType.resolveSize(view.context),
                        /* gravity = */ 0,
                    )
                }
        }

        override fun toString() = "Box"
    }
    // endregion BoxWidget
}
