package util

/** [ifTrue] when this is true, else [ifFalse]. */
fun <T> Boolean.select(ifTrue: T, ifFalse: T): T = if (this) ifTrue else ifFalse
