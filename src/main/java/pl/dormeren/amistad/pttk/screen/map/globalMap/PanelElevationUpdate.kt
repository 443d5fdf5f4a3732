/*
 * Keeps one elevation value and, on update, passes it to the given elevation panel's
 * updateElevation.
 */
package pl.dormeren.amistad.pttk.screen.map.globalMap

import pl.dormeren.amistad.pttk.screen.map.elevation_panel.ElevationPanel

internal class PanelElevationUpdate(
    private val panel: ElevationPanel,
    private val elevation: Double,
) {
    fun update() {
        panel.updateElevation(elevation)
    }
}
