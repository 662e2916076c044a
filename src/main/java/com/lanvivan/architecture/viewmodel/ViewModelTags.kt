package com.lanvivan.architecture.viewmodel

import com.lanvivan.common.logger.Logger

/**
 * The name a view model's log messages start with: its class's simple name. The view models
 * reach it under several names.
 */
object ViewModelTags {
    fun tagOf(viewModel: Any): String = viewModel.javaClass.simpleName
}

fun tagOf(viewModel: Any): String = ViewModelTags.tagOf(viewModel)

fun classTag(viewModel: Any): String = ViewModelTags.tagOf(viewModel)

fun BaseViewModel.className(): String = ViewModelTags.tagOf(this)

fun BaseViewModel.logName(): String = ViewModelTags.tagOf(this)

fun BaseViewModel.logTag(): String = ViewModelTags.tagOf(this)

/**
 * Runs [action] with [value] when it is present. A missing value is logged as an error (the view
 * model's name, the calling method and [message]) instead of thrown, so the action is then
 * skipped. Being inline, the body runs in the caller's frame, the first of a new Throwable.
 */
inline fun <T> BaseViewModel.invokeNotNull(value: T?, message: String, action: (T) -> Unit) {
    if (value != null) {
        action(value)
    } else {
        val text = "${className()}.${Throwable().stackTrace.first().methodName}(): $message"
        Logger.log(Logger.Priority.ERROR, "invokeNotNull", null, IllegalArgumentException(text))
    }
}
