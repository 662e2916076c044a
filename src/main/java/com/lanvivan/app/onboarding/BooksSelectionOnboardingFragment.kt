/*
 * Keeps a list of checkboxes, one per book, in step with a set of checked uuids. The Builder packs
 * the first books and the more flag into the arguments. onCreate reads them back, along with any
 * saved selection, and update replaces both, redrawing only while a view exists. The more button
 * calls the continue listener. The done button hands the selected listener the shown books whose
 * uuids are checked, in list order.
 */
package com.lanvivan.app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import com.lanvivan.R
import com.lanvivan.common.android.setVisible
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.Book2
import com.lanvivan.databinding.FragmentOnboardingSelectionBinding

/**
 * The second onboarding step: the books of the chosen topics, page by page. "Show more" asks for
 * the next page while there is one; Continue hands back the checked books.
 */
class BooksSelectionOnboardingFragment : Fragment() {

    class Builder {
        private var books: List<Book> = emptyList()
        private var hasMore: Boolean = false

        fun setBooks(books: List<Book>) = apply { this.books = books }

        fun setHasMore(hasMore: Boolean) = apply { this.hasMore = hasMore }

        fun build() = BooksSelectionOnboardingFragment().apply {
            arguments = Bundle().apply {
                // Only Book2 instances are packed, each wrapped in a BookParcel; any other Book in
                // the list is left out of the arguments.
                putParcelableArrayList(ARG_BOOKS, this@Builder.books.filterIsInstance<Book2>().mapTo(ArrayList()) { BookParcel(it) })
                putBoolean(ARG_HAS_MORE, this@Builder.hasMore)
            }
        }
    }

    private var onSelected: ((List<Book>) -> Unit)? = null
    private var onContinue: (() -> Unit)? = null
    private var binding: FragmentOnboardingSelectionBinding? = null

    /** Uuids of the checked books, kept across pages and recreation. */
    private val selected = LinkedHashSet<String>()
    /**
     * Replaced as a whole by update; onCreate resets it from the arguments, so an update made
     * before onCreate is lost.
     */
    private var books: List<Book> = emptyList()
    private var hasMore: Boolean = false

    fun setOnSelected(listener: (List<Book>) -> Unit) {
        onSelected = listener
    }

    fun setOnContinue(listener: () -> Unit) {
        onContinue = listener
    }

    /** Shows the books loaded so far (a later page appended to the earlier ones). */
    fun update(books: List<Book>, hasMore: Boolean) {
        this.books = books
        this.hasMore = hasMore
        binding?.let { render(it) }
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        books = args.getParcelableArrayList<BookParcel>(ARG_BOOKS).orEmpty().map { it.book }
        hasMore = args.getBoolean(ARG_HAS_MORE)
        savedInstanceState?.getStringArrayList(KEY_SELECTED)?.let { selected.addAll(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentOnboardingSelectionBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.selectionTitle.setText(R.string.onboarding_books_title)
        binding.selectionMore.setOnClickListener { onContinue?.invoke() }
        binding.selectionDone.setOnClickListener {
            // Filters the shown books, so the order is the list's, not the order of checking: with
            // A, B, C shown and C then A checked, it passes [A, C]. Checked uuids whose book is
            // not shown are left out.
            onSelected?.invoke(books.filter { it.uuid in selected })
        }
        render(binding)
        return binding.root
    }

    private fun render(binding: FragmentOnboardingSelectionBinding) {
        binding.selectionMore.setVisible(hasMore)
        // Clears the old rows so that a render after update does not add them twice.
        binding.selectionList.removeAllViews()
        books.forEach { book ->
            binding.selectionList.addView(CheckBox(binding.root.context).apply {
                text = book.title
                // Set before the listener is attached, so restoring a check does not run it.
                isChecked = book.uuid in selected
                setOnCheckedChangeListener { _, checked -> if (checked) selected += book.uuid else selected -= book.uuid }
            })
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArrayList(KEY_SELECTED, ArrayList(selected))
    }

    override fun onDestroyView() {
        // Cleared so that an update arriving after the view is gone only stores the data, which
        // the next onCreateView renders.
        binding = null
        super.onDestroyView()
    }

    private companion object {
        const val ARG_BOOKS = "books"
        const val ARG_HAS_MORE = "has_more"
        const val KEY_SELECTED = "selected"
    }
}
