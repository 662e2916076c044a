/*
 * Writes one log line for each lifecycle callback of whatever LifecycleOwner it observes, using a
 * fixed tag and logger. Each message joins the owner's simple class name to the event name, for
 * example "MainActivity.onStop". No state is kept between callbacks, so one instance can be added
 * to any lifecycle.
 */
package com.yandex.plus.pay.ui.common.api.log

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.yandex.plus.pay.api.log.PlusPayLogTag
import com.yandex.plus.pay.common.api.log.PlusPayLogger

class LogLifecycleObserver(
    private val tag: PlusPayLogTag,
    private val logger: PlusPayLogger,
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        logger.log(tag, "${owner.javaClass.simpleName}.OnCreate")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        logger.log(tag, "${owner.javaClass.simpleName}.onDestroy")
    }

    override fun onPause(owner: LifecycleOwner) {
        logger.log(tag, "${owner.javaClass.simpleName}.onPause")
    }

    override fun onResume(owner: LifecycleOwner) {
        logger.log(tag, "${owner.javaClass.simpleName}.onResume")
    }

    override fun onStart(owner: LifecycleOwner) {
        logger.log(tag, "${owner.javaClass.simpleName}.onStart")
    }

    override fun onStop(owner: LifecycleOwner) {
        logger.log(tag, "${owner.javaClass.simpleName}.onStop")
    }
}
