package errors

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow

/** Shows each error of [errors] as an error toast while the fragment's view is started. */
fun Fragment.bindErrors(errors: Flow<Throwable>) {
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
        errors.collect { error -> context?.showErrorToast(error) }
    }
}
