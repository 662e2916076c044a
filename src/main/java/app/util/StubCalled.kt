package app.util

/** Called by a stub's members (the no-op trackers and controllers): the stub records and does nothing. */
fun onStubCalled() = Unit
