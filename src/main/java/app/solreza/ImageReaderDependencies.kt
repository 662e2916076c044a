/*
 * Gives the image viewer's component the EpubManager held by the activity's ReaderViewModel. The
 * nested factory looks up that view model from the fragment's activity and wraps it.
 */
package app.solreza

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lanvivan.feature.reader2.image.impl.ImageViewerComponent
import com.lanvivan.feature.reader2.image.impl.ImageViewerComponent.ImageViewerComponentFactory
import com.lanvivan.feature.reader2.ui.ReaderViewModel
import epub.EpubManager
import javax.inject.Inject

class ImageReaderDependencies(viewModel: ReaderViewModel) : ImageViewerComponent {
    class ImageFactory @Inject constructor() : ImageViewerComponentFactory {
        override fun create(fragment: Fragment): ImageViewerComponent {
            val activity = fragment.requireActivity()
            // Scoping the provider to the activity returns the ReaderViewModel shared by that
            // activity's fragments; requireActivity throws if the fragment is not attached.
            val viewModel = ViewModelProvider(activity)[ReaderViewModel::class]

            return ImageReaderDependencies(viewModel)
        }
    }

    private val service = viewModel.epubManager

    override fun builder(): EpubManager {
        return service
    }
}
