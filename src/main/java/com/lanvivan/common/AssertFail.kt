package com.lanvivan.common

/** Reports a branch that must never run (through the app's debug assertions). */
fun assertFail() = debug.Assertions.fail("Assertion failed")
