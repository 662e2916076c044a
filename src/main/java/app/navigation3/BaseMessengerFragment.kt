/*
 * Base class for messenger screens built as plain Fragments. It decodes typed screen arguments
 * from the fragment's bundle and routes permission results to a lazily created requester. It pads
 * a view by the keyboard and system-bar insets, and refuses back presses unless a subclass
 * overrides onBackPressed. The host Activity and the still-pending activity component arrive
 * through the constructor and are exposed only to subclasses.
 */
package app.navigation3

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.yandex.alicekit.core.permissions.FragmentPermissions
import com.yandex.alicekit.core.permissions.PermissionRequester
import com.yandex.messaging.activity.MessengerActivityComponent
import kotlinx.coroutines.Deferred
import navigator.GoBackListener
import app.view.ViewUtils

abstract class BaseMessengerFragment<T : ScreenArgs>(
    activity: Activity,
    private val activityComponentAsync: Deferred<MessengerActivityComponent>,
) : Fragment(), GoBackListener {

    private val typedActivity = activity

    val permissions: PermissionRequester by lazy { FragmentPermissions(this) }

    /**
     * Decodes the bundle again on every read. requireArguments throws if no arguments were set.
     * The cast to T is unchecked, so a wrong type shows up only where the value is used as T.
     */
    @Suppress("UNCHECKED_CAST")
    val navArgs: T get() = ScreenArgs.fromBundle(requireArguments()) as T

    /**
     * Forwards results to the requester so its pending requests complete. `this.` is needed
     * because the parameter shadows the property.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        this.permissions.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    open fun onReady() {}

    /**
     * The IME and system-bar types are combined per side. For example, an 800 px keyboard over a
     * 40 px navigation bar gives a bottom padding of 800 px. The insets are returned unconsumed,
     * so children still receive them.
     */
    open fun applyInsets(v: View, insets: WindowInsets): WindowInsets {
        val innerPadding = WindowInsetsCompat.toWindowInsetsCompat(insets)
            .getInsets(WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.systemBars())
        ViewUtils.setPadding(
            v,
            innerPadding.left,
            innerPadding.top,
            innerPadding.right,
            innerPadding.bottom
        )
        return insets
    }

    override fun onBackPressed(args: Bundle?): Boolean = false

    protected val hostActivity: Activity get() = typedActivity
    protected val activityComponent get() = activityComponentAsync
}
