/*
 * Puts map and form view states onto the wrong-sign screen's views. renderMapState shows the
 * current position as coordinate text and redraws trail segments only when the draw ingredient
 * differs from the one last drawn. renderSegments replaces the map's tile overlay with one built
 * from the segments and stylist. renderFormState applies form errors and greys out the confirm
 * button while progress is shown.
 */
package pl.dormeren.amistad.pttk.wrongSign.view

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import kotlinx.android.extensions.LayoutContainer
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import pl.norririo.framework.core.forms.FormsController
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.router.tile.RouterTileProvider
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.wrongSign.form.WrongSignFormViewState
import pl.dormeren.amistad.pttk.wrongSign.map.WrongSignMapViewState
import pl.dormeren.amistad.pttk.wrongSign.map.WrongSignTrailDrawIngredient

/**
 * Renders the map and form states of the wrong sign screen
 */
class WrongSignRenderer(override val containerView: ViewGroup,
                        private val formsController: FormsController) : LayoutContainer {
  /**
   * Compared with equals, so repeated states carrying an equal ingredient skip rebuilding the tile
   * overlay.
   */
  private var lastDrawIngredient: WrongSignTrailDrawIngredient? = null
  /**
   * The overlay this renderer added last, kept so the next redraw can remove it before adding its
   * replacement.
   */
  private var tileOverlay: TileOverlay? = null

  fun renderMapState(wrongSignViewState: WrongSignMapViewState) {
    // A null position clears the text instead of leaving the old coordinates.
    containerView.findViewById<TextView>(R.id.wrong_sign_map_position).text =
        wrongSignViewState.mapPosition?.toGeographicCoordinateFormat() ?: ""

    // A null ingredient leaves whatever trail is already drawn.
    wrongSignViewState.drawIngredient?.let {
      if (it != lastDrawIngredient) {
        renderSegments(it)
        // Recorded once renderSegments is called, even though the overlay swap itself runs later
        // in the runOnMap callback.
        lastDrawIngredient = it
      }
    }
  }

  fun renderFormState(wrongSignFormViewState: WrongSignFormViewState) {
    val colorPrimary = BaseDormerenApplication.getColor(R.color.colorPrimary)
    wrongSignFormViewState.errors?.let { formsController.applyErrors(it) }

    val confirmButton = containerView.findViewById<Button>(R.id.confirm_button)
    // While progress shows, the button ignores taps and turns gray. Otherwise it takes taps again
    // and gets the primary color.
    if (wrongSignFormViewState.showProgress) {
      confirmButton.isClickable = false
      confirmButton.backgroundTintList = ColorStateList.valueOf(Color.GRAY)
    } else {
      confirmButton.isClickable = true
      confirmButton.backgroundTintList = ColorStateList.valueOf(colorPrimary)
    }
  }

  fun renderSegments(drawIngredient: WrongSignTrailDrawIngredient) {
    val routerTileProvider = RouterTileProvider(drawIngredient.segments, drawIngredient.stylist)

    containerView.findViewById<ControlledMapView>(R.id.mapView).runOnMap { googleMap ->

      val tileOverlayOptions = TileOverlayOptions().tileProvider(routerTileProvider)
      // The old overlay is removed before the new one is added, so redraws replace the trail
      // instead of stacking overlays.
      tileOverlay?.remove()
      tileOverlay = googleMap.addTileOverlay(tileOverlayOptions)
    }

  }
}
