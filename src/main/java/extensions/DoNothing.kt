package extensions

// Built once, in util; this name reaches the same one.
fun doNothing() = util.doNothing()
