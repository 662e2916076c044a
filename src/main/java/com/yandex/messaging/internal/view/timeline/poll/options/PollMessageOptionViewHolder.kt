/*
 * Binds one poll answer row and reports taps on it. bind derives a VoteState from the lock and
 * finished flags and stores it for the click listener. It then sets checkbox, spinner and stats
 * visibility to match, and fills the progress bar and percent from this option's share of all
 * votes. A row click passes the adapter position and the checkbox state to the adapter's listener,
 * which decides whether the tap votes or selects.
 */
package com.yandex.messaging.internal.view.timeline.poll.options

import android.view.View
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import assertions.Assertions
import com.yandex.messaging.R
import com.yandex.messaging.extension.view.fadeOutAndHide
import com.yandex.messaging.extension.view.showWithFade
import com.yandex.messaging.views.AnimatedProgressView
import theme.ThemeColors
import kotlin.math.min

internal class PollMessageOptionViewHolder(
    itemView: View,
    onItemClickListener: (Int, Boolean) -> Unit
) : RecyclerView.ViewHolder(itemView) {
    private val context = itemView.context
    private val resources = itemView.resources
    private val voteProgress: ProgressBar = itemView.requireViewById(R.id.poll_message_vote_progress)
    private val votePercent: AnimatedProgressView =
        itemView.requireViewById(R.id.poll_message_vote_percent)
    private val optionText: TextView = itemView.requireViewById(R.id.poll_answer_option_text)
    private val statPercent: TextView = itemView.requireViewById(R.id.poll_message_vote_stat_percent)
    private val statAmount: TextView = itemView.requireViewById(R.id.poll_message_vote_stat_amount)
    private val selectCheckBox: CheckBox = itemView.requireViewById(R.id.poll_message_select_option)
    /**
     * Set on each bind and read by the click listener; it starts as NotAnswered.
     */
    private var boundVoteState = VoteState.NotAnswered

    internal var isChecked: Boolean
        get() = selectCheckBox.isChecked
        private set(booleanValue) {
            selectCheckBox.isChecked = booleanValue
        }

    init {
        // While not answered the box is toggled before the listener runs, so the listener sees the
        // new state. Otherwise the box keeps its bound state.
        itemView.setOnClickListener {
            if (boundVoteState == VoteState.NotAnswered) {
                isChecked = !isChecked
            }
            // adapterPosition is read at click time, so it gives the row's current position rather
            // than its position at bind.
            onItemClickListener(adapterPosition, isChecked)
        }
    }

    private fun setOptionText(answer: String) {
        optionText.text = answer
    }

    private fun setStatPercent(percent: Int) {
        statPercent.text =
            resources.getString(R.string.messenger_poll_vote_count_percents, percent)
    }

    private fun applyVoteState(
        voteState: VoteState,
        optionChecked: Boolean,
        singleChoice: Boolean
    ) {
        when (voteState) {
            VoteState.IsAnswered -> {
                selectCheckBox.fadeOutAndHide()
                voteProgress.fadeOutAndHide()
                statPercent.showWithFade()
                statAmount.showWithFade()
            }
            VoteState.Voting -> {
                // In Voting the checkbox is disabled and stays visible only in multiple choice.
                selectCheckBox.isEnabled = false
                if (singleChoice) {
                    selectCheckBox.fadeOutAndHide()
                } else {
                    selectCheckBox.showWithFade()
                }

                statAmount.fadeOutAndHide()
                statPercent.fadeOutAndHide()
                // The spinner appears only on the selected row of a single-choice poll, which is
                // the row whose tap sent the vote.
                if (optionChecked && singleChoice) {
                    voteProgress.showWithFade()
                } else {
                    voteProgress.fadeOutAndHide()
                }
            }
            VoteState.NotAnswered -> {
                selectCheckBox.isEnabled = true
                // Single-choice rows hide the checkbox because a tap on the whole row acts as the
                // control; multiple choice shows it.
                if (singleChoice) {
                    selectCheckBox.fadeOutAndHide()
                } else {
                    selectCheckBox.showWithFade()
                }

                statAmount.fadeOutAndHide()
                statPercent.fadeOutAndHide()
                voteProgress.fadeOutAndHide()
            }
        }
    }

    private fun bindProgress(
        answerOption: PollMessageAnswerOption,
        voteState: VoteState,
        voteProgressPercentage: Float
    ) {
        // Colors are resolved only for answered rows, with a separate color for the option the
        // user voted for. Other states keep the view's previous colors and only reset progress to
        // zero.
        if (voteState == VoteState.IsAnswered) {
            val progressColor = if (answerOption.isVoted) {
                ThemeColors.resolveColor(
                    context,
                    R.attr.messagingPollsAnsweredOptionVotedProgressColor
                )
            } else {
                ThemeColors.resolveColor(
                    context,
                    R.attr.messagingPollsAnsweredOptionProgressColor
                )
            }

            votePercent.setProgressColor(AnimatedProgressView.ProgressColor.Solid(progressColor))
            votePercent.setApvBackgroundColor(
                ThemeColors.resolveColor(
                    context,
                    R.attr.messagingPollsBackgroundColor
                )
            )
        }

        votePercent.setProgress(voteProgressPercentage, false)
    }

    private fun setStatAmount(amount: Int) {
        statAmount.text = amount.toString()
    }

    internal fun bind(
        answerOption: PollMessageAnswerOption,
        isFinished: Boolean,
        singleChoice: Boolean,
        isVoteLocked: Boolean,
        votesTotalCount: Int
    ) {
        val voteState = VoteState.fromFlags(isVoteLocked, isFinished)
        boundVoteState = voteState
        applyVoteState(voteState, answerOption.isSelected, singleChoice)
        setOptionText(answerOption.answer)

        val isAnswered = voteState == VoteState.IsAnswered

        // This option's votes divided by the total, capped at 1, so 3 of 8 gives 0.375. Outside
        // IsAnswered the value is 0 and the total is not checked.
        val votesProgressRatioBasis = if (isAnswered) {
            Assertions.checkState(votesTotalCount > 0) {
                "Total votes count should be positive. Got: $votesTotalCount"
            }
            min(
                1f,
                answerOption.optionVotesCount.toFloat() / votesTotalCount
            )
        } else {
            0f
        }

        bindProgress(answerOption, voteState, votesProgressRatioBasis)

        if (isAnswered) {
            setStatAmount(answerOption.optionVotesCount)
            // Math.rint rounds halves to even, so 0.375 shows 38 while 0.125 shows 12.
            setStatPercent(Math.rint((votesProgressRatioBasis * 100).toDouble()).toInt())
        }

        // Applied last, so the checkbox matches the model whatever the click handler toggled
        // before.
        selectCheckBox.isChecked = answerOption.isSelected
    }

    private enum class VoteState {
        NotAnswered, Voting, IsAnswered;

        companion object {
            internal fun fromFlags(isVoteLocked: Boolean, isFinished: Boolean): VoteState {
                return when {
                    // The lock takes precedence, so both flags true still give IsAnswered.
                    // Finished without the lock gives Voting, and neither flag gives NotAnswered.
                    isVoteLocked -> IsAnswered
                    isFinished -> Voting
                    else -> NotAnswered
                }
            }
        }
    }
}
