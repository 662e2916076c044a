package com.yandex.xplat.common

import java.util.concurrent.Executors

// Written from its callers: the process-wide executor that PrimaryExecutor stands for.
private val global: ExecutorServiceWrapper by lazy {
    ExecutorServiceWrapper.PrimaryExecutor(Executors.newCachedThreadPool())
}

fun globalExecutor(): ExecutorServiceWrapper = global

fun defaultExecutor(): ExecutorServiceWrapper = globalExecutor()
