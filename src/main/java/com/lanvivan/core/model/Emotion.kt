/*
 * Makes app.book.model.Emotion usable as Emotion in this core model package.
 */
package com.lanvivan.core.model

typealias Emotion = app.book.model.Emotion
