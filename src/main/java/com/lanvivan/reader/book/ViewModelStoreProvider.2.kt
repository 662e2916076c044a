/*
 * Returns the host activity's ViewModelStore, so view models are scoped to the activity.
 */
package com.lanvivan.reader.book

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val fragment: Fragment): Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }

}
