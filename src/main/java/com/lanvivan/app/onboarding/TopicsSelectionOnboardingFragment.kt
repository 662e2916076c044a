/*
 * Builds one checkbox per topic from the arguments each time the view is created. It tracks the
 * checked topics by uuid in a set that outlives recreation through the saved state. The more
 * button is hidden. The done button hands the listener the topics whose uuids are checked, in the
 * order of the arguments.
 */
package com.lanvivan.app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import com.lanvivan.R
import com.lanvivan.core.model.Topic
import com.lanvivan.databinding.FragmentOnboardingSelectionBinding

/** The first onboarding step: the topics to choose from; Continue hands back the chosen ones. */
class TopicsSelectionOnboardingFragment : Fragment() {

    class Builder {
        private var topics: List<Topic> = emptyList()

        fun setTopics(topics: List<Topic>) = apply { this.topics = topics }

        fun build() = TopicsSelectionOnboardingFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(ARG_TOPICS, this@Builder.topics.mapTo(ArrayList()) { TopicParcel(it) })
            }
        }
    }

    private var onTopicsSelected: ((List<Topic>) -> Unit)? = null

    /** Uuids of the checked topics, kept across recreation. */
    private val selected = LinkedHashSet<String>()

    @Suppress("DEPRECATION")
    private val topics: List<Topic> by lazy {
        requireArguments().getParcelableArrayList<TopicParcel>(ARG_TOPICS).orEmpty().map { it.topic }
    }

    fun setOnTopicsSelected(listener: (List<Topic>) -> Unit) {
        onTopicsSelected = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the checks before onCreateView builds the checkboxes, which read this set for
        // their state.
        savedInstanceState?.getStringArrayList(KEY_SELECTED)?.let { selected.addAll(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentOnboardingSelectionBinding.inflate(inflater, container, false)
        binding.selectionTitle.setText(R.string.onboarding_topics_title)
        binding.selectionMore.visibility = View.GONE
        topics.forEach { topic ->
            binding.selectionList.addView(CheckBox(inflater.context).apply {
                text = topic.title
                // Set before the listener is attached, so restoring a check does not run it.
                isChecked = topic.uuid in selected
                setOnCheckedChangeListener { _, checked -> if (checked) selected += topic.uuid else selected -= topic.uuid }
            })
        }
        binding.selectionDone.setOnClickListener {
            // With topics A, B, C shown and B then A checked, this passes [A, B]; with none
            // checked, an empty list.
            onTopicsSelected?.invoke(topics.filter { it.uuid in selected })
        }
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArrayList(KEY_SELECTED, ArrayList(selected))
    }

    private companion object {
        const val ARG_TOPICS = "topics"
        const val KEY_SELECTED = "selected"
    }
}
