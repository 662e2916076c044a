package app.di

import com.lanvivan.architecture.viewmodel.StateViewModel

/**
 * A [ViewModelFragment] of a screen that reports itself to analytics through its view model.
 */
abstract class AnalyticsFragment<VM : StateViewModel<*, *>, VS : Any, EV : Any> : ViewModelFragment<VM, VS, EV>()
