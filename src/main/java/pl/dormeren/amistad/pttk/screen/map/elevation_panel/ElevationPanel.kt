/*
 * Shows the elevation panel over the map. Opening fades it in, shows the elevation line and swaps
 * the button colours, and closing reverses that. While open, updateLocation writes the distance
 * and bearing from the user to a map point and redraws the line from the user's screen position to
 * the cross image. updateElevation fills in the height text separately.
 */
package pl.dormeren.amistad.pttk.screen.map.elevation_panel

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.location.Location
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import pl.norririo.framework.core_dormeren_framework.extensions.toElevationStringFormat
import pl.norririo.framework.core_dormeren_framework.extensions.toLatLngAlt
import pl.norririo.framework.dormeren_framework.elevation.HeightCalculator
import pl.norririo.library.viewUtilsLibrary.fadeIn
import pl.norririo.library.viewUtilsLibrary.fadeOut
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.screen.map.globalMap.ElevationLine

class ElevationPanel(
    private val context: Context,
    panelButton: ImageView,
    val panelView: View,
    private val elevationLine: ElevationLine,
    private val crossImage: View
) : AbstractElevationPanel(panelButton) {

    var initialized = false

    /**
     * Closed look uses a white button background with a primary-coloured icon, the inverse of
     * internalOpen.
     */
    override fun internalClose() {
        panelView.fadeOut()
        elevationLine.visibility = View.GONE

        panelButton.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
        panelButton.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimary))
    }

    override fun internalOpen(){
        panelView.fadeIn()
        elevationLine.visibility = View.VISIBLE

        panelButton.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context,
            R.color.colorAccent
        ))
        panelButton.imageTintList = ColorStateList.valueOf(Color.WHITE)

    }

    /**
     * Redraws only the line, and unlike updateLocation it does so even while the panel is closed.
     */
    fun updateElevationLine(userLocation: Location, it: GoogleMap) {
        val destCoordinate = LatLng(userLocation.latitude, userLocation.longitude)
        val cameraPosition = it.projection.toScreenLocation(destCoordinate)
        elevationLine.drawLine(cameraPosition, crossImage)
    }

    override fun updateLocation(
        location: LatLng,
        userLocation: Location,
        it: GoogleMap
    ) {
        // Nothing is computed or drawn while closed, so the text and line keep their last values
        // until an update after opening.
        if(!opened) return
        val destCoordinate = LatLng(userLocation.latitude, userLocation.longitude)
        // Bearing from the user to the location, shown as degrees counted the other way round
        val angleToCoordinate =
            360 - destCoordinate.toLatLngAlt().angleToCoordinate(location.toLatLngAlt()).toInt()
        val distanceFromUserLocation =
            pl.norririo.library.latLngAlt.LatLng.calculateDistance(
                location.latitude,
                location.longitude,
                userLocation.latitude,
                userLocation.longitude
            )
        val distanceAwayString = distanceFromUserLocation.toStringKmMetres()
        panelView.findViewById<TextView>(R.id.location_text).text =
            "$distanceAwayString $angleToCoordinate°"
        // The screen point depends on the map's current camera, so it is only correct for the view
        // at the time of the call.
        val cameraPosition = it.projection.toScreenLocation(destCoordinate)
        elevationLine.drawLine(cameraPosition, crossImage)
    }


    /**
     * Returns quietly if the layout has no elevation text view. HeightCalculator.UNKNOWN hides the
     * text, and any other value is truncated, so 1234.9 is shown from 1234.
     */
    fun updateElevation(elevation: Double) {
        val text = panelView.findViewById<TextView?>(R.id.elevation_text)
        if(text == null){
            return
        }

        if(elevation == HeightCalculator.UNKNOWN){
            text.visibility = View.GONE
            return
        }

        text.visibility = View.VISIBLE
        text.text = elevation.toInt().toElevationStringFormat()
    }
}
