/*
 * Shows the offline-data menu and opens one of three screens from it: downloading a new map area,
 * listing downloaded areas, or managing elevation data. Each button starts its activity with the
 * framework's default animation.
 */
package pl.dormeren.amistad.pttk.screen.offline_data

import android.content.Intent
import android.os.Bundle
import android.view.View
import pl.norririo.framework.core.extensions.startWithDefaultAnimation
import pl.norririo.framework.core_dormeren_framework.baseFragment.ArgumentProcessorFragment
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.screen.offline_data.elevation.ElevationActivity
import pl.dormeren.amistad.pttk.screen.offline_data.myOfflineMapArea.list.MyDownloadedAreasActivity
import pl.dormeren.amistad.pttk.screen.offline_data.new_area.DownloadNewAreaActivity

class OfflineDataFragment : ArgumentProcessorFragment() {

    override val layoutId = R.layout.fragment_offline_data

    /**
     * Handlers are bound after the base setup, because the buttons they look up must already be
     * inflated from layoutId.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<View>(R.id.download_new_area).onClick {
            // requireContext is called inside the click, so it throws if the fragment is no longer
            // attached when the button is pressed.
            val context = requireContext()
            context.startWithDefaultAnimation(Intent(context, DownloadNewAreaActivity::class.java))
        }
        requireView().findViewById<View>(R.id.show_downloaded).onClick {
            val context = requireContext()
            context.startWithDefaultAnimation(Intent(context, MyDownloadedAreasActivity::class.java))
        }
        requireView().findViewById<View>(R.id.download_elevation_button).onClick {
            val context = requireContext()
            context.startWithDefaultAnimation(Intent(context, ElevationActivity::class.java))
        }
    }
}
