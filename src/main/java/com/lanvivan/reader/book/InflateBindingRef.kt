/*
 * Stateless singleton function that builds the reader screen's view binding from the
 * LayoutInflater it is given.
 */
package com.lanvivan.reader.book

import android.view.LayoutInflater
import reader.binding.ActivityBookReaderBinding

/** Для построения экрана */
internal object InflateBindingRef : (LayoutInflater) -> ActivityBookReaderBinding {
	/**
	 * Each call inflates a new binding; nothing is cached between calls.
	 */
	override fun invoke(inflater: LayoutInflater): ActivityBookReaderBinding = ActivityBookReaderBinding.inflate(inflater)
}
