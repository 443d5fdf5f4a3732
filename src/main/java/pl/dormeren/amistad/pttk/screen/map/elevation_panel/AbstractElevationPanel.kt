/*
 * Base for a map panel that tracks its open state here, while subclasses supply the visual open
 * and close steps. Opening or closing sets the flag, tells the listener the new state, then runs
 * the subclass step, so listeners learn the state before the visuals change.
 */
package pl.dormeren.amistad.pttk.screen.map.elevation_panel

import android.location.Location
import android.widget.ImageView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import pl.norririo.framework.dormeren_framework.view.closable.ManageableView

abstract class AbstractElevationPanel(val panelButton: ImageView) : ManageableView {

    override var stateChangeListener: ((Boolean) -> Unit)? = null
    protected open var opened: Boolean = false

    /**
     * Chooses by the tracked flag, so it follows any earlier publicOpen or publicClose call.
     */
    fun toggleView() {
        if (opened) {
            publicClose()
        } else {
            publicOpen()
        }
    }

    override fun publicClose() {
        opened = false
        stateChangeListener?.invoke(false)
        internalClose()
    }

    override fun publicOpen() {
        opened = true
        stateChangeListener?.invoke(true)
        internalOpen()
    }

    override fun isOpen() = opened

    abstract  fun updateLocation(location: LatLng, userLocation: Location, it: GoogleMap)
}
