/*
 * Shows a profile's navigation items. Each click maps the item's kind to an owner slug and a kind
 * slug, tracks them, then passes the kind to onItemClickListener. The myself flag decides between
 * "my_" and "user_" owner slugs, so it should be set before clicks. setCounters pushes counts into
 * the items, and updateVisibility hides groups of items.
 */
package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanvivan.core.ui.utils.NavigationItemKind
import com.lanvivan.core.ui.utils.viewBinding
import com.lanvivan.core.ui.view.BaseViewHolder
import com.lanvivan.databinding.ViewProfileNavigationBinding

class ProfileNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

	private val binding by viewBinding(ViewProfileNavigationBinding::inflate)
	var onItemClickListener: ((NavigationItemKind) -> Unit)? = null

	init {
		// Defaults to full width and wrap-content height; a parent adding the view with its own
		// params replaces these.
		layoutParams = ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.WRAP_CONTENT
		)

		// All eight items share one handler, which casts the clicked view to NavigationItemView,
		// so each must be one.
		binding.firstItem.setOnClickListener(::onItemClicked)
		binding.secondItem.setOnClickListener(::onItemClicked)
		binding.thirdItem.setOnClickListener(::onItemClicked)
		binding.fourthItem.setOnClickListener(::onItemClicked)
		binding.itemImpressions.setOnClickListener(::onItemClicked)
		binding.itemPersons.setOnClickListener(::onItemClicked)
		binding.itemQuotes.setOnClickListener(::onItemClicked)
		binding.itemSeries.setOnClickListener(::onItemClicked)
	}

	/**
	 * Defaults to false, so clicks before setMyself are tracked with the "user_" owner slugs.
	 */
	internal var myself = false

	fun setMyself(myself: Boolean) {
		this.myself = myself
	}

	/**
	 * ALL_BOOKS, ADDED and FINISHED share one list slug, and DOWNLOADED ignores myself; for
	 * example, QUOTES with myself false gives "user_quotes".
	 */
	private fun getOwnerKindSlug(type: NavigationItemKind, myself: Boolean): String {
		return when (type) {
			NavigationItemKind.ALL_BOOKS -> {
				if (myself) "my_books_list" else "user_books"
			}

			NavigationItemKind.ADDED -> {
				if (myself) "my_books_list" else "user_books"
			}

			NavigationItemKind.SERIES -> {
				if (myself) "my_series" else "user_series"
			}
			NavigationItemKind.IMPRESSIONS -> {
				if (myself) "my_impressions" else "user_impressions"
			}

			NavigationItemKind.QUOTES -> {
				if (myself) "my_quotes" else "user_quotes"
			}

			NavigationItemKind.DOWNLOADED -> {
				"my_downloaded"
			}

			NavigationItemKind.PERSONS -> {
				if (myself) "my_persons" else "user_persons"
			}

			NavigationItemKind.FINISHED -> {
				if (myself) "my_books_list" else "user_books"
			}

		}
	}

	/**
	 * Independent of ownership; ADDED with myself true is tracked as ("my_books_list",
	 * "not_finished").
	 */
	private fun getKindSlug(type: NavigationItemKind): String {
		return when (type) {
			NavigationItemKind.ALL_BOOKS -> "all"
			NavigationItemKind.ADDED -> "not_finished"
			NavigationItemKind.SERIES -> "series"
			NavigationItemKind.IMPRESSIONS -> "impressions"
			NavigationItemKind.QUOTES -> "quotes"
			NavigationItemKind.DOWNLOADED -> "downloaded"
			NavigationItemKind.PERSONS -> "persons"
			NavigationItemKind.FINISHED -> "finished"
		}
	}


	/**
	 * The two flags act independently: book profiles hide persons, quotes and impressions, and
	 * series profiles hide only series, so both true hides all four.
	 */
	fun updateVisibility(isBookProfiles: Boolean, isSeriesProfiles: Boolean) {
		val visibility = if (isBookProfiles) View.GONE else View.VISIBLE
		binding.itemPersons.visibility = visibility
		binding.itemQuotes.visibility = visibility
		binding.itemImpressions.visibility = visibility

		binding.itemSeries.visibility = if (isSeriesProfiles) View.GONE else View.VISIBLE
	}

	fun onItemClicked(v: View) {
		// A view that is not a NavigationItemView throws ClassCastException here; tracking runs
		// before the listener is invoked.
		val kind = (v as NavigationItemView).kind
		trackListItem(
			getOwnerKindSlug(kind, myself),
			getKindSlug(kind)
		)
		onItemClickListener?.invoke(kind)
	}

	/**
	 * The generic slots map as first = added, second = all, third = downloaded and fourth =
	 * finished; the nullable counts go through bindNullableCount.
	 */
	fun setCounters(counters: Counters) {
		binding.firstItem.bindCount(counters.added)
		binding.itemImpressions.bindCount(counters.impressions)
		binding.itemQuotes.bindCount(counters.quotes)

		binding.itemSeries.bindCountWithNew(counters.series.count, counters.series.hasNew)
		binding.itemPersons.bindNullableCount(counters.persons)
		binding.secondItem.bindCount(counters.all)

		binding.thirdItem.bindNullableCount(counters.downloaded)
		binding.fourthItem.bindCount(counters.finished)
	}

	data class Counters(
		val added: Int,
		val impressions: Int,
		val quotes: Int,
		val finished: Int,
		val downloaded: Int?,
		val all: Int,
		val series: Counter,
		val persons: Int?
	) {
		data class Counter(
			val count: Int,
			val hasNew: Boolean
		)

		/**
		 * Structural equality against defaultCounters, whose downloaded and persons are 0 rather
		 * than null, so counters with a null there are never default.
		 */
		val isDefault: Boolean get() = this == defaultCounters
	}

	companion object {
		/**
		 * Positional order is added, impressions, quotes, finished, downloaded, all, series,
		 * persons.
		 */
		val defaultCounters = Counters(
			0, 0, 0,
			0, 0, 0, Counters.Counter(0, false), 0
		)
	}

	class ProfileNavigationViewHolder(profileNavigationView: ProfileNavigationView) : BaseViewHolder(profileNavigationView)
}
