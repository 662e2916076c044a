/*
 * Drives the thread list screen. The constructor wires the RecyclerView to the adapter, the
 * decoration and a recycled view pool without limits, and fills the toolbar and audio player
 * slots. onCreate reports the opening, then collects two flows in brickScope: new cursors replace
 * the adapter data while keeping the scroll position, and the show flag hides the layout.
 * onDestroy drops the scroll listener, reports the close and resets the decoration and chat
 * dependencies. ThreadListReporter needs reportOpened before reportShown and reportClosed, and
 * onCreate and onDestroy keep that order.
 */
package com.yandex.messaging.ui.threadlist

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import androidx.fragment.app.Fragment
import audio.AudioPlayerBrick
import app.bricks.BaseBrick
import app.chatthreads.ChatThreadsContainerScrollListener
import app.chatthreads.ResultCallback
import com.yandex.messaging.analytics.ViewShownLogger
import com.yandex.messaging.extension.view.fadeOutAndHide
import com.yandex.messaging.extension.view.isStubInflated
import com.yandex.messaging.extension.view.setHidden
import com.yandex.messaging.internal.auth.RegistrationController
import com.yandex.messaging.internal.view.timeline.ViewInvalidator
import com.yandex.messaging.ui.chatlist.RecyclingStateCacheLayoutManager
import com.yandex.messaging.views.NoLimitRecycledViewPool
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import messaging.ObserveChatCountsUseCase
import messaging.ThreadCountUseCase
import app.scroll2.smoothScrollTo
import app.chat.admins.observeUnit

internal class ThreadListBrick2 @Inject constructor(
    activity: Activity,
    override val ui: ThreadListBrick,
    private val threadListAdapter: ThreadListAdapter,
    private val threadListReporter: ThreadListReporter,
    private val getThreadListUseCase: ObserveChatCountsUseCase,
    private val toolbarBrick: ChatOpenAction,
    private val registrationController: RegistrationController,
    private val arguments: ThreadListArguments,
    private val viewShownLogger: ViewShownLogger,
    private val audioPlayerBrick: AudioPlayerBrick,
    private val scrollFrameRateReporter: ThreadListScrollFrameRateReporter,
    private val timelineDecorations: ThreadListDecoration,
    private val canShowThreadListUseCase: ThreadCountUseCase,
    private val chatDependenciesProvider: AccountUpgradeReporter,
    private val timelineInvalidator: ViewInvalidator,
    private val fragment: Fragment
) : BaseBrick() {

    /**
     * One layout manager is kept so the cursor handler can read and restore the scroll position.
     */
    private val layoutManager = RecyclingStateCacheLayoutManager(activity)
    private var scrollListener: ChatThreadsContainerScrollListener? = null


    init {
        with(createBinding()) {
            threadListRecyclerView.apply {
                clipChildren = false
                layoutManager = this@ThreadListBrick2.layoutManager
                adapter = threadListAdapter
                addItemDecoration(timelineDecorations)
                // Holders are kept without a limit per view type, so they are not dropped when the
                // list has many rows of one type.
                setRecycledViewPool(NoLimitRecycledViewPool())
                // The decoration is also a touch listener, so it can react to touches on the rows
                // it draws.
                addOnItemTouchListener(timelineDecorations)
            }

            toolbarSlot.showBrick(toolbarBrick)
            audioPlayerSlot.showBrick(audioPlayerBrick)
            scrollFrameRateReporter.attachTo(threadListRecyclerView)
            timelineInvalidator.setView(threadListRecyclerView)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The layout constraints are applied again after a configuration change, such as a
        // rotation.
        createBinding().applyConstraintsIfVisible()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        threadListReporter.reportOpened(arguments)
        viewShownLogger.logShown(createBinding().root, "chatlist")

        // The scroll listener is attached before the flows start, so it sees scrolls from the
        // first data.
        attachTimelineListener()

        getThreadListUseCase
            .observeUnit()
            .onEach { cursor ->
                threadListReporter.reportShown(cursor.count)

                // The anchor is read before the data changes. Example: if item 3 is the first
                // visible row and its top is 40 px below the top padding, the offset is 40. After
                // the refresh, item 3 is put back at 40 px, so the view does not jump.
                val firstVisibleItemPositionForOffset = layoutManager.findFirstVisibleItemPosition()
                val viewForOffset = layoutManager.findViewByPosition(firstVisibleItemPositionForOffset)
                // With no view at that position, the offset falls back to 0.
                val offset = viewForOffset?.let {
                    layoutManager.getDecoratedTop(it) - layoutManager.paddingTop
                } ?: 0

                threadListAdapter.setTimelineCursor(cursor) {
                    layoutManager.scrollToPositionWithOffset(
                        firstVisibleItemPositionForOffset,
                        offset
                    )
                }
            }
            .launchIn(brickScope)


        // When the list must not be shown, the layout is hidden. When it may be shown and the zero
        // screen stub has not been inflated, the layout is hidden at once without animation.
        canShowThreadListUseCase
            .observeUnit()
            .onEach { canShow ->
                if (!canShow) {
                    createBinding().layout.setHidden(true)
                } else if (!createBinding().zeroScreenStub.isStubInflated()) {
                    createBinding().layout.fadeOutAndHide(animate = false)
                }
            }
            .launchIn(brickScope)

        // Registration starts only after both flows have been launched.
        registrationController.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is removed only if attachTimelineListener added one, and the field is
        // cleared so a second call does nothing.
        scrollListener?.let {
            createBinding().threadListRecyclerView.removeOnScrollListener(it)
            scrollListener = null
        }
        threadListReporter.reportClosed()
        timelineDecorations.resetAuthorDecoration()
        // All chat dependencies handed out to rows are refreshed when the screen goes away.
        chatDependenciesProvider.refreshAll()
    }

    override fun createBinding() = ui

    /**
     * Scrolls smoothly to the first row, using the RecyclerView's context.
     */
    fun scrollToTop() {
        layoutManager.smoothScrollTo(
            context = createBinding().threadListRecyclerView.context,
            position = 0
        )
    }

    private fun attachTimelineListener() {
        // A scroll listener is attached only when the parent fragment implements ResultCallback;
        // otherwise nothing is attached.
        val v2Chat = fragment.parentFragment as? ResultCallback ?: return

        ChatThreadsContainerScrollListener(v2Chat)
            .also { scrollListener ->
                createBinding().threadListRecyclerView.addOnScrollListener(scrollListener)
                this.scrollListener = scrollListener
            }
    }


}
