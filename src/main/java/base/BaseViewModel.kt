package base

/** The messenger screens' view model base, named here by some of its callers: one class, [viewmodel.BaseViewModel]. */
typealias BaseViewModel = viewmodel.BaseViewModel
