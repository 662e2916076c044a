/*
 * Adapter for a single blank placeholder row that reserves space for a section header drawn by a
 * decoration. While attached to a RecyclerView it owns a ButtonSectionController, created on
 * attach and detached either on detach or through release. The placeholder's tag lets the
 * decoration find it and follow its alpha.
 */
package app.participants

import android.util.Range
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yandex.alicekit.core.views.SingleViewAdapter
import com.yandex.messaging.ui.chatinfo.participants.button.AddParticipantButton2
import app.factories.ScopeProvider
import app.fonts2.FontProvider
import app.ui.util.DensityUtils

class ParticipantButtonAdapter(
    private val viewType: Int,
    contentViewTypeRange: Range<Int>,
    private val titleRes: Int,
    coroutineScopes: ScopeProvider,
    private val buttonBehaviour: AddParticipantButton2,
    private val typefaceProvider: FontProvider,
) : SingleViewAdapter(viewType) {

    private var controller: ButtonSectionController? = null

    /**
     * Rows belonging to this header are the placeholder itself or any view type inside the
     * inclusive range; with range [10, 20], type 15 counts and 21 does not.
     */
    private val isMySection: (RecyclerView.ViewHolder) -> Boolean =
        { it.itemViewType == viewType || it.itemViewType in contentViewTypeRange }

    private val scopes: ScopeProvider = coroutineScopes

    init {
        setHasStableIds(true)
    }

    fun release() {
        controller?.detach()
        controller = null
    }

    override fun getItemId(position: Int): Long = viewType.toLong()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        controller = ButtonSectionController(
            recyclerView = recyclerView,
            sectionViewType = titleRes,
            coroutineScopes = scopes,
            buttonBehaviour = buttonBehaviour,
            typefaceProvider = typefaceProvider,
            isInMySection = isMySection,
        )
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        controller?.detach()
        controller = null
    }

    override fun createView(parent: ViewGroup): View {
        return View(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.intDpToPx(ButtonSectionController.HEIGHT_DP)
            )
            // Equals the decoration's sectionViewType, because titleRes is passed as that
            // argument, so computeHeaderAlpha finds this view by tag.
            tag = titleRes
        }
    }

}
