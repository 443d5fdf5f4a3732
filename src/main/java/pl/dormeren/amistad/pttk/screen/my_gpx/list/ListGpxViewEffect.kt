/*
 * One-off commands for the screen: open the file chooser, or show a trip on the map.
 */
package pl.dormeren.amistad.pttk.screen.my_gpx.list

sealed class ListGpxViewEffect {

    object OpenFileChooser : ListGpxViewEffect()

    class ShowOnMap(val gpxId: Long) : ListGpxViewEffect()
}
