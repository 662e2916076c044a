package com.lanvivan.feature.reader2.chapters

import chapters.Chapter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The open book's table of contents and the chapter being read. */
class ChaptersManager {

    private val mutableChapters = MutableStateFlow<List<Chapter>>(emptyList())
    val chapters: StateFlow<List<Chapter>> = mutableChapters.asStateFlow()

    private val mutableCurrentChapter = MutableStateFlow(NO_CHAPTER)

    /** The chapter being read; before the contents are known, one with an empty id and title. */
    val currentChapter: StateFlow<Chapter> = mutableCurrentChapter.asStateFlow()

    fun onChaptersLoaded(chapters: List<Chapter>) {
        mutableChapters.value = chapters
    }

    /** The reader entered the chapter with [id]; an id not in the contents leaves the current one. */
    fun onChapterChanged(id: String) {
        mutableChapters.value.firstOrNull { it.id == id }?.let { mutableCurrentChapter.value = it }
    }

    private companion object {
        val NO_CHAPTER = Chapter(id = "", title = "", cfi = "", position = 0.0)
    }
}
