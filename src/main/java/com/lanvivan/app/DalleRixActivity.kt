/*
 * Opens the share dialog for a link held in the view model's state and closes itself when the view
 * model sends FinishEvent. Each state that carries a non-null url shows the dialog again, with
 * analytics typed as Link and the url used as the object id. DalleRixActivityBuilder builds the
 * launching intent from a Kind and a value.
 */
package com.lanvivan.app

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import com.lanvivan.databinding.ActivityShareBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.dallerix.DalleRixViewModel
import app.dallerix.DalleRixViewModel.Event
import app.dallerix.DalleRixViewModel.ViewState
import app.sharing.ShareAnalyticsParams
import app.sharing.ShareDialogLauncher

@AndroidEntryPoint
class DalleRixActivity : DalleRixActivityHiltBase() {

    @Inject
    lateinit var shareManager: ShareDialogLauncher

    override val viewModel: DalleRixViewModel by viewModels()

    private val binding by viewBindingDelegate(ActivityShareBinding::inflate)

    override fun renderViewState(viewState: ViewState) {
        val url = viewState.url ?: return

        shareManager.showShareDialog(
            context = this,
            url = url,
            params = ShareAnalyticsParams(
                mainObjectType = EvgenAnalytics.ObjectType.Link,
                mainObjectUuid = url,
            )
        )
    }

    /**
     * FinishEvent ends the activity with finish().
     */
    override fun handleEvent(event: Event) {
        when (event) {
            is Event.FinishEvent -> {
                finish()
            }
        }
    }

    enum class Kind(val key: String) {
        LINK("link");

        companion object {
            /**
             * Scans the entries for a matching key, so any key other than "link" returns null.
             */
            fun fromKey(key: String): Kind? {
                return Kind.entries.firstOrNull { it.key == key }
            }
        }
    }
    class DalleRixActivityBuilder(context: Context) : ActivityIntentBuilder(context) {

        private var kind: Kind? = null
        private var value: String? = null

        /**
         * Valid only when setKind matched a known key and setValue got a non-empty string; for
         * example, setKind("image") leaves kind null, so the builder is invalid.
         */
        override fun isValid(): Boolean =
            kind != null && value.isNullOrEmpty().not()

        /**
         * Kind is put into the intent as a Serializable enum extra under "kind", next to the raw
         * value string.
         */
        override fun createIntent(): Intent =
            Intent(context, DalleRixActivity::class.java)
                .putExtra("kind", kind)
                .putExtra("value", value)

        fun setKind(kind: String): DalleRixActivityBuilder = this.apply {
            this.kind = Kind.fromKey(kind)
        }

        fun setValue(value: String): DalleRixActivityBuilder = this.apply {
            this.value = value
        }
    }
}
