/*
 * Makes app.book.model.Post usable as Post in this core model package.
 */
package com.lanvivan.core.model

typealias Post = app.book.model.Post
