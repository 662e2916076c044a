/*
 * Makes app.book.model.Topic usable as Topic in this core model package.
 */
package com.lanvivan.core.model

typealias Topic = app.book.model.Topic
