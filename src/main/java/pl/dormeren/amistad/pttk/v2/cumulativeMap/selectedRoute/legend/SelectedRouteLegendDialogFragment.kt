/*
 * Shows a dialog legend that explains the selected-route icons, using the legend_dialog_fragment
 * layout. After the view exists, each of six SelectedRouteLegendElementView slots gets one
 * drawable and one description string through render.
 */
package pl.dormeren.amistad.pttk.v2.cumulativeMap.selectedRoute.legend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import pl.norririo.library.photoUtilsLibrary.from
import pl.norririo.library.presentationUtils.photo.Photo
import pl.dormeren.amistad.pttk.R

class SelectedRouteLegendDialogFragment : DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the DialogFragment attaches the returned view itself.
        return inflater.inflate(R.layout.legend_dialog_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each legend id must exist in legend_dialog_fragment as a SelectedRouteLegendElementView.
        // If findViewById finds nothing, the render call on the null result throws. requireView()
        // here is the same view passed in, since onCreateView has already returned it.
        requireView().findViewById<SelectedRouteLegendElementView>(R.id.legend_1)
            .render(
                Photo.Resource.from(R.drawable.ic_trip_duration),
                R.string.length_of_the_route
            )
        requireView().findViewById<SelectedRouteLegendElementView>(R.id.legend_2)
            .render(
                Photo.Resource.from(R.drawable.ic_distance_by_route),
                R.string.distance_to_point_along_route
            )
        requireView().findViewById<SelectedRouteLegendElementView>(R.id.legend_3)
            .render(
                Photo.Resource.from(R.drawable.distance_straight_arrow),
                R.string.distance_to_point_straight_line
            )
        requireView().findViewById<SelectedRouteLegendElementView>(R.id.legend_4)
            .render(
                Photo.Resource.from(R.drawable.denivelation_up),
                R.string.sum_of_ascentings
            )
        requireView().findViewById<SelectedRouteLegendElementView>(R.id.legend_5)
            .render(
                Photo.Resource.from(R.drawable.denivelation_down),
                R.string.sum_of_descentings
            )
        requireView().findViewById<SelectedRouteLegendElementView>(R.id.legend_6)
            .render(
                Photo.Resource.from(R.drawable.ic_trip_time),
                R.string.approximate_route_duration
            )
    }
}
