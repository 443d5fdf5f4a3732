/*
 * Shows one recommended place taken from the fragment arguments and keeps its distance from the
 * user up to date. Once the view exists, the place's picture, category icon, address and name are
 * filled in. Location updates are then observed in the view's lifecycle scope. Each successful fix
 * rewrites the distance text on the main thread.
 */
package pl.dormeren.amistad.pttk.screen.place.recommended

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.norririo.framework.core.base.postableFragment.AbstractPostFragment
import pl.norririo.framework.core.observeLocation.LocationRequests
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.dormeren_framework.entities.SimpleItem
import pl.norririo.framework.dormeren_framework.extensions.simpleItem
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.coroutineLocation.provider.observeLocationWithPreLoad
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.dormeren.amistad.pttk.databinding.RecommendedItemFragmentBinding
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class RecommendedPlaceFragment : AbstractPostFragment() {

    /**
     * onCreateView returns this binding's root, so the views updated later are the ones on screen.
     */
    private val viewBinding: RecommendedItemFragmentBinding by lazyFragment { RecommendedItemFragmentBinding.inflate(layoutInflater) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, no view is filled and no location is observed; a null item still
        // reaches both calls.
        arguments?.let { safeArgs ->
            safeArgs.simpleItem.also {
                prepareView(it)
                observeLocation(it)
            }
        }
    }

    private fun observeLocation(simpleItem: SimpleItem?) {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            observeLocationWithPreLoad(this, LocationRequests.slowLocationRequest, CoroutinePermissions.getInstance(), 30.toDuration(DurationUnit.SECONDS)) {
                // States other than Success are ignored, and the main dispatcher is needed because
                // a view is changed.
                if (it is LocationState.Success) withContext(Dispatchers.Main) {
                    // The second value of the returned pair becomes the text; a null item sets the
                    // text to null.
                    viewBinding.recommendedDistanceFromUser.text = simpleItem?.calculateDistanceFromUser(it.location)?.second
                }
            }
        }
    }

    private fun prepareView(simpleItem: SimpleItem?) {
        // A null item leaves every view as inflated.
        if (simpleItem != null) {
            BaseDormerenApplication.imageManager.loadItemPicture(simpleItem.photoId, viewBinding.recommendedImage)
            BaseDormerenApplication.imageManager.loadCategoryIcon(simpleItem.categoryId, viewBinding.recommendedCategoryIcon)
            viewBinding.recommendedAddress.text = simpleItem.address
            viewBinding.recommendedName.text = simpleItem.name
        }
    }
}
