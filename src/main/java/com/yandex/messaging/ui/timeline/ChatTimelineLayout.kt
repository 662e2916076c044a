/*
 * Builds the chat screen as one ConstraintLayout. The init block creates the toolbar, two floating
 * buttons and a series of empty brick slot views, gives each an id and adds it as a child.
 * buildConstraints then places every child through one private constrain function per child. The
 * top of the screen is a vertical chain in which each slot hangs under the previous one, starting
 * from a container pinned to the parent top and ending with the timeline, which fills the rest
 * down to the parent bottom. Overlays such as suggests, input and progress attach to the toolbar
 * or the parent bottom instead, and the public BrickSlotBinder fields let other code fill the
 * slots while this class only sizes and positions them.
 */
package com.yandex.messaging.ui.timeline

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.yandex.bricks.BrickSlotView
import com.yandex.bricks.BrickSlotBinder
import com.yandex.dsl.views.layouts.AnkoFrameLayout
import com.yandex.dsl.views.layouts.constraint.ViewConstraintScope as AgeRestrictionFragment
import com.yandex.dsl.views.layouts.constraint.ConstraintLayoutScope as ConstraintLayoutBase
import com.yandex.dsl.views.layouts.constraint.ConstraintSetBuilder
import com.yandex.dsl.views.layouts.constraint.ConstraintSetBuilder.Side.BOTTOM
import com.yandex.dsl.views.layouts.constraint.ConstraintSetBuilder.Side.END
import com.yandex.dsl.views.layouts.constraint.ConstraintSetBuilder.Side.START
import com.yandex.dsl.views.layouts.constraint.ConstraintSetBuilder.Side.TOP
import com.yandex.messaging.R
import com.yandex.messaging.views.BadgedFloatingActionButton
import app.ui.util.DensityUtils
import app.view.ChatInfoLayout
import app.view.ContextFactory
import javax.inject.Inject

/**
 * Takes the context used to create every child and the toolbar whose root view becomes
 * rootContainer.
 */
internal class ChatTimelineLayout(context: Context, toolbarUi: ChatInfoLayout) : ConstraintLayoutBase(context) {

    /**
     * Inflated from msg_chat_mentions_fab and stacked above scrollToBottomButton by
     * constrainMentionsFab.
     */
    val mentionsFab: BadgedFloatingActionButton
    /**
     * Each BrickSlotBinder field wraps an empty BrickSlotView made by slotView; its position comes
     * only from the matching constrain function, not from the binder.
     */
    val mentionSuggestSlot: BrickSlotBinder
    val textSuggestSlot: BrickSlotBinder
    val searchToolbarSlot: BrickSlotBinder
    val audioPlayerSlot: BrickSlotBinder
    val metadataSlot: BrickSlotBinder
    val currentMeetingIndicationSlot: BrickSlotBinder
    val activeMeetingIndicationSlot: BrickSlotBinder
    val callSmallIndicationSlot: BrickSlotBinder
    val legacyCallIndicationSlot: BrickSlotBinder
    val pinnedMessageSlot: BrickSlotBinder
    val translatorSlot: BrickSlotBinder
    val joinSuggestSlot: BrickSlotBinder
    val dndStatusSlot: BrickSlotBinder
    val chatInputSlot: BrickSlotBinder
    val spamSuggestSlot: BrickSlotBinder
    val miniAppSlot: BrickSlotBinder
    val timelineSlot: BrickSlotBinder
    val timelineErrorSlot: BrickSlotBinder
    /**
     * Pinned to the bottom-end corner; mentionsFab aligns to it, so moving this button moves both.
     */
    val scrollToBottomButton: BadgedFloatingActionButton
    val deleteProgressSlot: BrickSlotBinder
    /**
     * Gets no anchors and is set GONE in constrainChooseOrganization, so it takes no space until
     * its visibility changes.
     */
    val organizationSlot: BrickSlotBinder
    /**
     * Frame pinned to the parent top; it heads the vertical chain, and the toolbar hangs below it.
     */
    private val appMeetingIndicationContainer: FrameLayout
    /**
     * Cached from the context so constrainMiniApp can read a dimension resource.
     */
    private val resources: Resources
    private val toolbarUi: ChatInfoLayout
    /**
     * The toolbar's root view; the suggests, spam suggest, audio player and search toolbar all
     * anchor to it.
     */
    val rootContainer: ViewGroup

    /**
     * Injection entry point: the Activity serves as the Context, and the toolbar brick must be a
     * ChatInfoLayout for the cast to succeed.
     */
    @Inject
    constructor(activity: Activity, messengerToolbar: TimelineToolbarBrick) : this(activity as Context, messengerToolbar as ChatInfoLayout)

    init {
        this.toolbarUi = toolbarUi
        resources = context.resources

        // Constraints address children by id, so the toolbar root gets a generated one here.
        val toolbarId = newViewId()
        // The factory ignores its context and size arguments and returns the toolbar's existing
        // root, so the toolbar view is reused rather than created.
        val toolbarFactory = { _: Context, _: Int, _: Int -> toolbarUi.root }
        val toolbarView: View = toolbarFactory(ContextFactory.wrap(ctx, 0), 0, 0)
        // Assigns the id only when it is a real one; slotView and inflatedView use the same guard.
        if (toolbarId != View.NO_ID) {
            toolbarView.id = toolbarId
        }
        // Children are added in init order, which is also the default ViewGroup drawing order, so
        // at equal elevation later children draw over earlier ones where they overlap.
        toolbarView.addToLayout()
        // The cast throws ClassCastException if the toolbar root is not a ViewGroup.
        rootContainer = toolbarView as ViewGroup

        // Timeline and timeline error slots get identical constraints, so they occupy the same
        // area; which one is visible is up to the code that binds them.
        timelineSlot = BrickSlotBinder(slotView(R.id.chat_timeline_slot))
        timelineErrorSlot = BrickSlotBinder(slotView(R.id.chat_timeline_error_slot))
        // The cast requires the root of each inflated layout to be a BadgedFloatingActionButton,
        // otherwise it throws.
        scrollToBottomButton = inflatedView(
                R.id.chat_scroll_to_bottom,
                R.layout.msg_chat_scroll_to_bottom
        ) as BadgedFloatingActionButton
        mentionsFab = inflatedView(
                R.id.mentions_fab,
                R.layout.msg_chat_mentions_fab
        ) as BadgedFloatingActionButton
        // Added after the toolbar and sized by constrainSearchToolbar to cover it, so it draws on
        // top of the toolbar.
        searchToolbarSlot = BrickSlotBinder(slotView(R.id.chat_search_toolbar_slot))

        audioPlayerSlot = BrickSlotBinder(slotView(R.id.chat_audio_player))

        metadataSlot = BrickSlotBinder(slotView(R.id.chat_metadata))

        // Both meeting indications are set GONE in the constraint set, so they collapse out of the
        // chain until shown.
        currentMeetingIndicationSlot = BrickSlotBinder(slotView(R.id.chat_current_meeting_indication))
        activeMeetingIndicationSlot = BrickSlotBinder(slotView(R.id.chat_active_meeting_indication))

        callSmallIndicationSlot = BrickSlotBinder(slotView(R.id.chat_call_small_indication_slot))
        legacyCallIndicationSlot = BrickSlotBinder(slotView(R.id.chat_legacy_call_indication_slot))

        pinnedMessageSlot = BrickSlotBinder(slotView(R.id.pinned_message))

        translatorSlot = BrickSlotBinder(slotView(R.id.chat_translator))

        // joinSuggestSlot anchors to callSmallIndicationSlot, the same anchor
        // legacyCallIndicationSlot uses, so both start at the same height.
        joinSuggestSlot = BrickSlotBinder(slotView(R.id.join_suggest_slot))

        dndStatusSlot = BrickSlotBinder(slotView(R.id.dnd_status_info_slot))

        // Input, dnd status, mini app and delete progress slots all pin to the parent bottom edge.
        chatInputSlot = BrickSlotBinder(slotView(R.id.chat_input_slot))
        // Mention and text suggest slots get identical constraints: the band between the toolbar
        // and the chat input height.
        mentionSuggestSlot = BrickSlotBinder(slotView(R.id.mention_suggest_slot))
        textSuggestSlot = BrickSlotBinder(slotView(R.id.text_suggest_slot))
        spamSuggestSlot = BrickSlotBinder(slotView(R.id.spam_suggest_slot))

        deleteProgressSlot = BrickSlotBinder(slotView(R.id.delete_progress_slot))

        organizationSlot = BrickSlotBinder(slotView(R.id.update_organization_slot))

        miniAppSlot = BrickSlotBinder(slotView(R.id.miniapp_slot))

        // Uses a fixed resource id rather than a generated one; the NO_ID check mirrors the other
        // children.
        val appMeetingIndicationId = R.id.app_meeting_indication_slot
        val frameLayout = AnkoFrameLayout(ContextFactory.wrap(ctx, 0), 0, 0)
        if (appMeetingIndicationId != View.NO_ID) {
            frameLayout.id = appMeetingIndicationId
        }
        frameLayout.addToLayout()
        // Last child added, yet it is the topmost view of the vertical chain.
        appMeetingIndicationContainer = frameLayout
    }

    // Creates a brick slot view with the given id and adds it to the layout.
    private fun slotView(id: Int): BrickSlotView {
        // Each call creates a new view, so each slot id should be passed only once; a repeated id
        // would give two children the same id.
        val view = BrickSlotView(ContextFactory.wrap(ctx, 0))
        if (id != View.NO_ID) {
            view.id = id
        }
        view.addToLayout()
        return view
    }

    // Inflates the given layout, assigns the id and adds the view to the layout.
    private fun inflatedView(id: Int, layoutRes: Int): View {
        // Inflating with a null parent means the XML root's layout_ attributes are ignored; the
        // size comes only from the constraint set.
        val view = LayoutInflater.from(ContextFactory.wrap(ctx, 0)).inflate(layoutRes, null)
        if (id != View.NO_ID) {
            view.id = id
        }
        view.addToLayout()
        return view
    }

    /**
     * Calls one constrain function per child and reads every field assigned in init; each lambda
     * gets that child's constraint scope as it. Functions that take layout receive this instance
     * so they can use sibling views and slots as anchors.
     */
    override fun buildConstraints(builder: ConstraintSetBuilder) = builder.run {
        // Captures the receiver in a local so each lambda can pass the builder explicitly.
        val builder = this
        constrainView(appMeetingIndicationContainer) { constrainAppActiveMeetingIndication(builder, it) }

        // The toolbar goes under appMeetingIndicationContainer, which is constrained on the line
        // above.
        constrainView(rootContainer) { constrainToolbar(builder, this@ChatTimelineLayout, it) }
        constrainSlot(searchToolbarSlot) { constrainSearchToolbar(builder, this@ChatTimelineLayout, it) }
        constrainSlot(audioPlayerSlot) { constrainAudioPlayer(builder, this@ChatTimelineLayout, it) }
        constrainSlot(translatorSlot) { constrainTranslator(builder, this@ChatTimelineLayout, it) }
        constrainSlot(metadataSlot) { constrainChatMetadata(builder, this@ChatTimelineLayout, it) }
        constrainSlot(currentMeetingIndicationSlot) { constrainCurrentMeetingIndication(builder, this@ChatTimelineLayout, it) }
        constrainSlot(activeMeetingIndicationSlot) { constrainActiveMeetingIndication(builder, this@ChatTimelineLayout, it) }
        constrainSlot(callSmallIndicationSlot) { constrainCallSmallIndication(builder, this@ChatTimelineLayout, it) }
        constrainSlot(legacyCallIndicationSlot) { constrainLegacyCallIndication(builder, this@ChatTimelineLayout, it) }
        constrainSlot(pinnedMessageSlot) { constrainPinnedMessage(builder, this@ChatTimelineLayout, it) }
        constrainSlot(joinSuggestSlot) { constrainJoinSuggest(builder, this@ChatTimelineLayout, it) }
        // The timeline stretches from the translator bottom down to the parent bottom.
        constrainSlot(timelineSlot) { constrainTimeline(builder, this@ChatTimelineLayout, it) }
        constrainSlot(timelineErrorSlot) { constrainTimelineError(builder, it) }
        constrainSlot(dndStatusSlot) { constrainDndStatusWarning(builder, it) }
        constrainSlot(chatInputSlot) { constrainChatInput(builder, it) }
        constrainSlot(mentionSuggestSlot) { constrainMentionSuggest(builder, this@ChatTimelineLayout, it) }
        constrainSlot(textSuggestSlot) { constrainTextSuggest(builder, this@ChatTimelineLayout, it) }
        constrainView(scrollToBottomButton) { constrainChatScrollToBottom(builder, it) }
        constrainView(mentionsFab) { constrainMentionsFab(builder, this@ChatTimelineLayout, it) }
        constrainSlot(spamSuggestSlot) { constrainSpamSuggest(builder, this@ChatTimelineLayout, it) }
        constrainSlot(deleteProgressSlot) { constrainDeleteProgress(builder, it) }
        constrainSlot(organizationSlot) { constrainChooseOrganization(it) }
        constrainSlot(miniAppSlot) { constrainMiniApp(this@ChatTimelineLayout, builder, it) }
    }

    /**
     * Full width and its own height, under legacyCallIndicationSlot. The chain runs toolbar, audio
     * player, metadata, current meeting, active meeting, small call, legacy call, pinned message,
     * translator, then timeline.
     */
    private fun ConstraintSetBuilder.constrainPinnedMessage(
        builder: ConstraintSetBuilder,
        layout: ChatTimelineLayout,
        slot: AgeRestrictionFragment
    ) {
        with(slot) {
            // MATCH_CONSTRAINT width with START and END anchored to the parent gives full width.
            width = ConstraintSet.MATCH_CONSTRAINT

            height = ConstraintSet.WRAP_CONTENT

            builder.connectAll(

                    anchorToSlot(
                            TOP to BOTTOM,
                            layout.legacyCallIndicationSlot
                    ),

                    anchorTo(START to START, parentAnchor),

                    anchorTo(END to END, parentAnchor)

            )


        }
    }

    /**
     * Sits under the pinned message; the timeline and timeline error both anchor their tops here,
     * so anything inserted above shifts both.
     */
    private fun ConstraintSetBuilder.constrainTranslator(
        builder: ConstraintSetBuilder,
        layout: ChatTimelineLayout,
        slot: AgeRestrictionFragment
    ) {
        with(slot) {
            width = ConstraintSet.MATCH_CONSTRAINT

            height = ConstraintSet.WRAP_CONTENT

            builder.connectAll(

                    anchorToSlot(
                            TOP to BOTTOM,
                            layout.pinnedMessageSlot
                    ),

                    anchorTo(START to START, parentAnchor),

                    anchorTo(END to END, parentAnchor)

            )


        }
    }

    /**
     * Fixed 64 dp band at full width under callSmallIndicationSlot. Nothing in the chain anchors
     * to it, so it does not push later slots down.
     */
    private fun ConstraintSetBuilder.constrainJoinSuggest(
        builder: ConstraintSetBuilder,
        layout: ChatTimelineLayout,
        slot: AgeRestrictionFragment
    ) {
        with(slot) {
            width = ConstraintSet.MATCH_CONSTRAINT

            height = DensityUtils.intDpToPx(64)

            builder.connectAll(

                    anchorToSlot(
                            TOP to BOTTOM,
                            layout.callSmallIndicationSlot
                    ),

                    anchorTo(START to START, parentAnchor),

                    anchorTo(END to END, parentAnchor)

            )


        }
    }

    /**
     * Sits under the audio player; the current meeting indication anchors below it.
     */
    private fun ConstraintSetBuilder.constrainChatMetadata(
        builder: ConstraintSetBuilder,
        layout: ChatTimelineLayout,
        slot: AgeRestrictionFragment
    ) {
        with(slot) {
            width = ConstraintSet.MATCH_CONSTRAINT

            height = ConstraintSet.WRAP_CONTENT

            builder.connectAll(

                    anchorToSlot(
                            TOP to BOTTOM,
                            layout.audioPlayerSlot
                    ),

                    anchorTo(START to START, parentAnchor),

                    anchorTo(END to END, parentAnchor)

            )


        }
    }

    /**
     * The timeline takes all remaining height: MATCH_CONSTRAINT with its top at the translator
     * bottom and its bottom at the parent bottom, so it grows as upper slots shrink or go GONE.
     * For example, in a 2000 px tall layout whose chain ends at 400 px, the timeline gets 1600 px.
     */
    private fun ConstraintSetBuilder.constrainTimeline(
        builder: ConstraintSetBuilder,
        layout: ChatTimelineLayout,
        slot: AgeRestrictionFragment
    ) {
        with(slot) {
            width = ConstraintSet.MATCH_CONSTRAINT

            height = ConstraintSet.MATCH_CONSTRAINT

            builder.connectAll(

                    anchorToSlot(
                            TOP to BOTTOM,
                            layout.translatorSlot
                    ),

                    anchorTo(BOTTOM to BOTTOM, parentAnchor),

                    anchorTo(START to START, parentAnchor),

                    anchorTo(END to END, parentAnchor)

            )


        }
    }

    /**
     * Same box as the timeline; translatorSlot here is read through the enclosing layout instance
     * rather than a layout parameter, which refers to the same view.
     */
    private fun ConstraintSetBuilder.constrainTimelineError(
        builder: ConstraintSetBuilder,
        slot: AgeRestrictionFragment
    ) {
        with(slot) {
            width = ConstraintSet.MATCH_CONSTRAINT

            height = ConstraintSet.MATCH_CONSTRAINT

            builder.connectAll(

                    anchorToSlot(
                            TOP to BOTTOM,
                            translatorSlot
                    ),

                    anchorTo(BOTTOM to BOTTOM, parentAnchor),

                    anchorTo(START to START, parentAnchor),

                    anchorTo(END to END, parentAnchor)

            )


        }
    }

    /**
     * Same anchors as chat input: full width, its own height, at the parent bottom. The timeline
     * also reaches the parent bottom, so these slots overlay its lower part instead of pushing it
     * up.
     */
    private fun ConstraintSetBuilder.constrainDndStatusWarning(
        builder: ConstraintSetBuilder,
        slot: AgeRestrictionFragment
    ) {
        with(slot) {
            width = ConstraintSet.MATCH_CONSTRAINT
            height = ConstraintSet.WRAP_CONTENT

            builder.connectAll(
                    anchorTo(
                            BOTTOM to BOTTOM,
                            parentAnchor
                    ),

                    anchorTo(START to START, parentAnchor),

                    anchorTo(END to END, parentAnchor)
            )
        }
    }

    /**
     * Pinned to the parent bottom at full width; the mention and text suggests stop
     * chat_input_height above the bottom to leave room for it.
     */
    private fun ConstraintSetBuilder.constrainChatInput(
        builder: ConstraintSetBuilder,
        slot: AgeRestrictionFragment
    ) {
        with(slot) {
            width = ConstraintSet.MATCH_CONSTRAINT
            height = ConstraintSet.WRAP_CONTENT

            builder.connectAll(

                    anchorTo(
                            BOTTOM to BOTTOM,
                            parentAnchor
                    ),

                    anchorTo(START to START, parentAnchor),

                    anchorTo(END to END, parentAnchor)
            )
        }
    }

    /**
     * Fills the band from the toolbar bottom to chat_input_height above the parent bottom. For
     * example, in a 2000 px layout with the toolbar bottom at 200 px and an input height of 150
     * px, the slot spans 200 to 1850 px, 1650 px tall.
     */
    private fun ConstraintSetBuilder.constrainMentionSuggest(
        builder: ConstraintSetBuilder,
        layout: ChatTimelineLayout,
        slot: AgeRestrictionFragment
    ) {
        with(slot) {
            width = ConstraintSet.MATCH_CONSTRAINT
            height = ConstraintSet.MATCH_CONSTRAINT

            val inputHeight = DensityUtils.dimenPx(layout.ctx, R.dimen.chat_input_height)
            builder.connectAll(
                    anchorToView(TOP to BOTTOM, layout.rootContainer),

                    anchorTo(BOTTOM to BOTTOM, parentAnchor) margin inputHeight,
                    anchorTo(START to START, parentAnchor),

                    anchorTo(END to END, parentAnchor)
            )
        }
    }

    /**
     * Same box as mentionSuggestSlot, so the two overlap; the one added later draws on top.
     */
    private fun ConstraintSetBuilder.constrainTextSuggest(
        builder: ConstraintSetBuilder,
        layout: ChatTimelineLayout,
        slot: AgeRestrictionFragment
    ) {
        with(slot) {
            width = ConstraintSet.MATCH_CONSTRAINT
            height = ConstraintSet.MATCH_CONSTRAINT

            val chatInputHeight = DensityUtils.dimenPx(layout.ctx, R.dimen.chat_input_height)
            builder.connectAll(
                    anchorToView(TOP to BOTTOM, layout.rootContainer),

                    anchorTo(BOTTOM to BOTTOM, parentAnchor) margin chatInputHeight,
                    anchorTo(START to START, parentAnchor),

                    anchorTo(END to END, parentAnchor)
            )
        }
    }

    /**
     * Wraps its content in the bottom-end corner, inset 6 dp from the bottom and 2 dp from the
     * end.
     */
    private fun ConstraintSetBuilder.constrainChatScrollToBottom(
        builder: ConstraintSetBuilder,
        slot: AgeRestrictionFragment
    ) {
        with(slot) {
            width = ConstraintSet.WRAP_CONTENT
            height = ConstraintSet.WRAP_CONTENT

            setMargin(BOTTOM, DensityUtils.intDpToPx(6))
            setMargin(END, DensityUtils.intDpToPx(2))

            builder.connectAll(
                    anchorTo(BOTTOM to BOTTOM, parentAnchor),
                    anchorTo(END to END, parentAnchor)
            )
        }
    }


    /**
     * Full width with its own height, under the app meeting container. An empty FrameLayout wraps
     * to zero height, so in that case the toolbar sits at the parent top.
     */
    private fun ConstraintSetBuilder.constrainToolbar(
        builder: ConstraintSetBuilder,
        layout: ChatTimelineLayout,
        slot: AgeRestrictionFragment
    ) {
        with(slot) {
            width = ConstraintSet.MATCH_CONSTRAINT

            height = ConstraintSet.WRAP_CONTENT

            builder.connectAll(

                    anchorToView(
                            TOP to BOTTOM,
                            layout.appMeetingIndicationContainer
                    ),

                    anchorTo(START to START, parentAnchor),

                    anchorTo(END to END, parentAnchor)

            )


        }
    }

    /**
     * Stacks the mentions button above the scroll-to-bottom button with a 48 dp gap. Its start and
     * end are anchored to the button's start and end, which centres it horizontally on that
     * button.
     */
    private fun ConstraintSetBuilder.constrainMentionsFab(
        builder: ConstraintSetBuilder,
        layout: ChatTimelineLayout,
        slot: AgeRestrictionFragment
    ) {
        with(slot) {
            width = ConstraintSet.WRAP_CONTENT

            height = ConstraintSet.WRAP_CONTENT

            setMargin(BOTTOM, DensityUtils.intDpToPx(48))

            builder.connectAll(
                    anchorToView(
                            BOTTOM to TOP,
                            layout.scrollToBottomButton
                    ),

                    anchorToView(START to START, layout.scrollToBottomButton),

                    anchorToView(END to END, layout.scrollToBottomButton)

            )
        }
    }

    /**
     * Hangs under the toolbar at full width and its own height; no other child anchors to it.
     */
    private fun ConstraintSetBuilder.constrainSpamSuggest(
        builder: ConstraintSetBuilder,
        layout: ChatTimelineLayout,
        slot: AgeRestrictionFragment
    ) {
        with(slot) {
            width = ConstraintSet.MATCH_CONSTRAINT
            height = ConstraintSet.WRAP_CONTENT

            builder.connectAll(
                    anchorToView(TOP to BOTTOM, layout.rootContainer),
                    anchorTo(START to START, parentAnchor),
                    anchorTo(END to END, parentAnchor)
            )
        }
    }

    /**
     * A 48 dp high strip at the parent bottom, inset 8 dp from the bottom, start and end.
     */
    private fun ConstraintSetBuilder.constrainDeleteProgress(
        builder: ConstraintSetBuilder,
        slot: AgeRestrictionFragment
    ) {
        with(slot) {
            width = ConstraintSet.MATCH_CONSTRAINT
            height = DensityUtils.intDpToPx(48)

            builder.connectAll(

                    anchorTo(
                            BOTTOM to BOTTOM,
                            parentAnchor
                    ).margin(DensityUtils.intDpToPx(8)),

                    anchorTo(START to START, parentAnchor).margin(DensityUtils.intDpToPx(8)),

                    anchorTo(END to END, parentAnchor).margin(DensityUtils.intDpToPx(8))
            )
        }
    }

    /**
     * Sets only size and GONE. With no connections, ConstraintLayout would place this slot at the
     * top-left corner if it became visible.
     */
    private fun ConstraintSetBuilder.constrainChooseOrganization(
        slot: AgeRestrictionFragment
    ) {
        with(slot) {
            width = ConstraintSet.WRAP_CONTENT
            height = ConstraintSet.WRAP_CONTENT
            visibility = View.GONE
        }
    }

    /**
     * The height equals chat_input_height in pixels, matching the gap the suggests leave. The
     * width wraps its content, and anchoring both start and end centres it horizontally at the
     * bottom.
     */
    private fun ConstraintSetBuilder.constrainMiniApp(
        layout: ChatTimelineLayout,
        builder: ConstraintSetBuilder,
        slot: AgeRestrictionFragment
    ) {
        with(slot) {
            width = ConstraintSet.WRAP_CONTENT
            height = layout.resources.getDimensionPixelSize(R.dimen.chat_input_height)

            builder.connectAll(
                    anchorTo(
                            BOTTOM to BOTTOM,
                            parentAnchor
                    ),

                    anchorTo(START to START, parentAnchor),

                    anchorTo(END to END, parentAnchor)
            )
        }
    }

    /**
     * Covers the toolbar exactly except for 1 dp at the bottom, which leaves the toolbar's lowest
     * 1 dp uncovered.
     */
    private fun ConstraintSetBuilder.constrainSearchToolbar(
        builder: ConstraintSetBuilder,
        layout: ChatTimelineLayout,
        slot: AgeRestrictionFragment
    ) {
        with(slot) {
            width = ConstraintSet.MATCH_CONSTRAINT
            height = ConstraintSet.MATCH_CONSTRAINT

            builder.connectAll(
                    anchorToView(TOP to TOP, layout.rootContainer),
                    anchorToView(BOTTOM to BOTTOM, layout.rootContainer).margin(DensityUtils.intDpToPx(1)),
                    anchorToView(START to START, layout.rootContainer),
                    anchorToView(END to END, layout.rootContainer)
            )
        }
    }

    /**
     * Hangs from the toolbar bottom at full width; metadata anchors under it, making it the first
     * chain link after the toolbar.
     */
    private fun ConstraintSetBuilder.constrainAudioPlayer(
        builder: ConstraintSetBuilder,
        layout: ChatTimelineLayout,
        slot: AgeRestrictionFragment
    ) {
        with(slot) {
            width = ConstraintSet.MATCH_CONSTRAINT

            height = ConstraintSet.MATCH_CONSTRAINT

            builder.connectAll(

                    anchorToView(
                            TOP to BOTTOM,
                            layout.rootContainer
                    ),

                    anchorTo(START to START, parentAnchor),

                    anchorTo(END to END, parentAnchor)

            )


        }
    }

    /**
     * Sits under metadata and starts GONE. ConstraintLayout collapses a GONE view to a point, so
     * the active meeting indication below moves up to the bottom of metadata.
     */
    private fun ConstraintSetBuilder.constrainCurrentMeetingIndication(
        builder: ConstraintSetBuilder,
        layout: ChatTimelineLayout,
        slot: AgeRestrictionFragment
    ) {
        with(slot) {
            width = ConstraintSet.MATCH_CONSTRAINT
            height = ConstraintSet.WRAP_CONTENT

            visibility = View.GONE

            builder.connectAll(
                    anchorToSlot(TOP to BOTTOM, layout.metadataSlot),
                    anchorTo(START to START, parentAnchor),
                    anchorTo(END to END, parentAnchor)
            )
        }
    }

    /**
     * Sits under the current meeting indication and is also GONE at first;
     * callSmallIndicationSlot, and with it joinSuggestSlot, follow it.
     */
    private fun ConstraintSetBuilder.constrainActiveMeetingIndication(
        builder: ConstraintSetBuilder,
        layout: ChatTimelineLayout,
        slot: AgeRestrictionFragment
    ) {
        with(slot) {
            width = ConstraintSet.MATCH_CONSTRAINT
            height = ConstraintSet.WRAP_CONTENT

            visibility = View.GONE

            builder.connectAll(
                    anchorToSlot(TOP to BOTTOM, layout.currentMeetingIndicationSlot),
                    anchorTo(START to START, parentAnchor),
                    anchorTo(END to END, parentAnchor)
            )
        }
    }


    /**
     * Visible by default and placed under the active meeting indication; the legacy call
     * indication and join suggest both hang from its bottom.
     */
    private fun ConstraintSetBuilder.constrainCallSmallIndication(
        builder: ConstraintSetBuilder,
        layout: ChatTimelineLayout,
        slot: AgeRestrictionFragment
    ) {
        with(slot) {
            width = ConstraintSet.MATCH_CONSTRAINT
            height = ConstraintSet.WRAP_CONTENT


            builder.connectAll(
                    anchorToSlot(TOP to BOTTOM, layout.activeMeetingIndicationSlot),
                    anchorTo(START to START, parentAnchor),
                    anchorTo(END to END, parentAnchor)
            )
        }
    }

    /**
     * Sits under the small call indication; the pinned message follows it in the chain.
     */
    private fun ConstraintSetBuilder.constrainLegacyCallIndication(
        builder: ConstraintSetBuilder,
        layout: ChatTimelineLayout,
        slot: AgeRestrictionFragment
    ) {
        with(slot) {
            width = ConstraintSet.MATCH_CONSTRAINT
            height = ConstraintSet.WRAP_CONTENT

            builder.connectAll(
                    anchorToSlot(TOP to BOTTOM, layout.callSmallIndicationSlot),
                    anchorTo(START to START, parentAnchor),
                    anchorTo(END to END, parentAnchor)
            )
        }
    }

    /**
     * Head of the top chain: pinned to the parent top at full width with its own height; the
     * toolbar hangs from its bottom.
     */
    private fun ConstraintSetBuilder.constrainAppActiveMeetingIndication(
        builder: ConstraintSetBuilder,
        slot: AgeRestrictionFragment
    ) {
        with(slot) {
            width = ConstraintSet.MATCH_CONSTRAINT
            height = ConstraintSet.WRAP_CONTENT

            builder.connectAll(
                    anchorTo(TOP to TOP, parentAnchor),
                    anchorTo(START to START, parentAnchor),
                    anchorTo(END to END, parentAnchor)
            )
        }
    }

}
