package app.debug

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.debug.dialog.DebugDialogFragment
import app.support.setDebouncedClickListener
import com.yandex.plus.pay.ui.core.debug.R
import ui.insets.DebugStrategyBuilder
import ui.insets.InsetsApplyStrategy

/**
 * Внешний интерфейс к debug-кнопке.
 *
 * Здесь практически нет логики.
 * Класс обеспечивает только показ дебаг меню и внедрение кнопки в Activity.
 */
internal object DebugButtonInjector {

    /** Показывает главное дебаг меню. */
    private fun showDebugMenu(
        activity: FragmentActivity,
        view: View,
    ) {
        // The tag names the dialog in the fragment manager; the clicked view is not used.
        DebugDialogFragment().show(activity.supportFragmentManager, "DebugMenuDialogFragment")
    }

    /**
     * Создаёт view-кнопку дебага и вставляет её во ViewTree [activity].
     *
     * Дебаг кнопка позиционируется на экране с помощью уставноки margin.
     * Таким образом кнопка будет отображаться поверх других View в [activity]
     *
     */
    fun attachDebugButton(activity: FragmentActivity) {
        // The content frame is the activity's own root, so adding the button there draws it over
        // the screen's views.
        val rootViewGroup = activity.findViewById<ViewGroup>(android.R.id.content)

        // attachToRoot is false so inflate returns the button itself and the layout params come
        // from the root; the button is added explicitly below.
        val debugButton = LayoutInflater.from(activity)
            .inflate(R.layout.pay_sdk_view_debug_button, rootViewGroup, false)
            .apply {
                // Insets are applied as margins, which keeps the button clear of system bars.
                DebugStrategyBuilder().apply {
                    // Отступы кнопки задаются через margin
                    withStrategy(InsetsApplyStrategy.MarginInsetsStrategy) {
                        debugInsets()
                        debugOverlay()
                    }
                }.attachTo(this)

                // Debounced so a quick double tap does not open two dialogs.
                setDebouncedClickListener { showDebugMenu(activity, it) }
            }

        rootViewGroup.addView(debugButton)
    }
}
