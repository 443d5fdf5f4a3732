/*
 * Displays one route point with its name, icon and navigation button, plus either on-route
 * statistics or a straight-line distance. render binds the navigation click and the name first,
 * then branches on the model's subtype. Each branch sets the visibility of every statistic view,
 * so the same view can be re-rendered with the other subtype. The icon is set separately through
 * pointIcon.
 */
package pl.dormeren.amistad.pttk.screen.map.tripPanel

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import java.util.Locale

import pl.norririo.framework.core_dormeren_framework.extensions.toDistanceStringFormat
import pl.norririo.framework.core_dormeren_framework.extensions.toDurationStringFormat
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.photoUtilsLibrary.loadInto
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.layoutInflater
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.setVisibilityBoolean
import pl.norririo.library.viewUtilsLibrary.showView
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.databinding.RoutePointViewBinding

class RoutePointView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Inflating with attachToParent set to true adds the layout's children directly to this
     * ConstraintLayout.
     */
    private val viewBinding = RoutePointViewBinding.inflate(context.layoutInflater, this, true)


    fun render(
        routePointViewModel: RoutePointViewModel,
        navigationClickListener: (Pair<LatLngAlt, String?>) -> Unit
    ) {
        // Each render replaces the listener, so a click sends the navigation point and name of the
        // most recently rendered model.
        viewBinding.pkNavigationButton.onClick {
            navigationClickListener(
                routePointViewModel.navigationPoint to routePointViewModel.name
            )
        }
        baseRender(routePointViewModel)
        // Calling run on the result makes the when an expression, which must cover every subclass
        // of the sealed model, so adding a subtype breaks the build until it is handled here.
        when (routePointViewModel) {
            is RoutePointViewModel.AwayFromRoute -> render(routePointViewModel)
            is RoutePointViewModel.CloseToRoute -> render(routePointViewModel)
        }.run { }
    }

    private fun baseRender(
        routePointViewModel: RoutePointViewModel
    ) {
        // A null or blank name hides the label, but its text is still assigned.
        viewBinding.pkName.setVisibilityBoolean(!routePointViewModel.name.isNullOrBlank())
        viewBinding.pkName.text = routePointViewModel.name
    }

    fun pointIcon(photo: Photo) {
        photo.loadInto(viewBinding.pkIcon)
    }


    private fun render(model: RoutePointViewModel.CloseToRoute) {
        viewBinding.pkDistanceTo.hideView()
        viewBinding.pkDistanceToOnRoute.showView()
        viewBinding.pkDenivelationUp.showView()
        viewBinding.pkDenivelationDown.showView()
        // inWholeMinutes truncates, so any duration under one minute, such as 59 seconds, gives 0
        // and hides the view.
        viewBinding.pkDuration.setVisibilityBoolean(model.duration.inWholeMinutes != 0L)

        viewBinding.pkDistanceToOnRoute.text = model.distanceToOnRoute.toStringKmMetres()
        viewBinding.pkDenivelationUp.text = model.denivelationUp.toStringKmMetres()
        viewBinding.pkDenivelationDown.text = model.denivelationDown.toStringKmMetres()
        viewBinding.pkDuration.text = model.duration.toDurationStringFormat()
    }

    private fun render(model: RoutePointViewModel.AwayFromRoute) {
        viewBinding.pkDistanceTo.showView()
        viewBinding.pkDistanceTo.text = buildString {
            // With a known distance, the text is the formatted distance, a space, and the
            // lowercased in_straight_line string. A null distance shows the unknown-distance
            // string instead.
            if (model.distanceToPoint != null) {
                append(model.distanceToPoint.toDistanceStringFormat())
                append(" ")
                append(context.getString(R.string.in_straight_line).lowercase(Locale.getDefault()))
            } else append(
                context.getString(
                    pl.norririo.library.dormerenTranslationsLibrary.R.string.unknown_distance
                )
            )
        }
        viewBinding.pkDistanceToOnRoute.hideView()
        viewBinding.pkDenivelationUp.hideView()
        viewBinding.pkDenivelationDown.hideView()
        viewBinding.pkDuration.hideView()
    }
}
