/*
 * Builds the popup shown where the map was long-pressed. It shows the coordinates, an elevation
 * row when height data covers the spot, and several actions. The place, weather, wrong-sign and
 * end-point actions first call clickAction, which the host uses to close the cloud. They then
 * either pass the point to endPointClick or start an activity with the point in a Bundle.
 * Navigation and sharing leave the cloud open.
 */
package pl.dormeren.amistad.pttk.screen.map.long_click_cloud

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.google.android.gms.maps.model.LatLng

import library.admistad.pl.map_library.Cloud.BaseCloudView

import pl.norririo.framework.core.extensions.startGoogleMapNavigation
import pl.norririo.framework.core.extensions.startGoogleMapsWithMarker
import pl.norririo.framework.core.extensions.startWithDefaultAnimation
import pl.norririo.framework.core_dormeren_framework.extensions.toLatLngAlt
import pl.norririo.framework.dormeren_framework.elevation.HeightCalculator
import pl.norririo.framework.dormeren_framework.extensions.putLatLong
import pl.norririo.framework.dormeren_framework.extensions.share
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.dormerenTranslationsLibrary.R as dormerenTranslationsR
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.screen.map.dialog.DialogShareType
import pl.dormeren.amistad.pttk.screen.map.dialog.ShareDialog
import pl.dormeren.amistad.pttk.screen.planner.place.userPlaces.create.CreateUserPlaceActivity
import pl.dormeren.amistad.pttk.screen.weather.WeatherActivity
import pl.dormeren.amistad.pttk.wrongSign.view.WrongSignActivity

class LongClickCloud(
    container: FrameLayout,
    val clickAction: () -> Unit,
    val endPointClick: (LatLng) -> Unit
) :
    BaseCloudView<LocationInfo>(container) {

    /**
     * Constant id for this cloud kind; every instance reports the same value.
     */
    override val id: String
        get() = "longClick"

    override fun prepareView(item: LocationInfo): View {

        // Inflated without a parent, so the XML root's layout params are ignored until the view is
        // attached.
        val customView = inflater.inflate(R.layout.long_click_cloud_view, null)

        // The share option later sends this same formatted coordinate text.
        customView.findViewById<TextView>(R.id.lat_long).text = item.latLong.toLatLngAlt().toGeographicCoordinateFormat()

        customView.findViewById<TextView>(R.id.height).apply {
            val elevationFromHgt = HeightCalculator.getElevationFromHgt(item.latLong)
            // Height is looked up from HGT data each time the view is built. A result not above
            // HeightCalculator.UNKNOWN means no data, so the row is set to GONE and takes no
            // space.
            if (elevationFromHgt > HeightCalculator.UNKNOWN) {
                // toInt truncates, so 1234.9 m is shown as 1234.
                text = this@LongClickCloud.context.getString(R.string.meters_above_sea_level, elevationFromHgt.toInt())
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        // The !! makes a missing view fail here, at inflation, instead of silently dropping the
        // action.
        customView.findViewById<TextView>(R.id.add_to_my_places)!!.onClick {
            startUserPlaceActivity(item.latLong)
        }

        customView.findViewById<TextView>(R.id.weather)!!.onClick {
            startWeather(item.latLong)
        }

        // Like the other actions, this one calls clickAction before starting its screen.
        customView.findViewById<View>(R.id.sign_wrong).onClick {
            startWrongSign(item.latLong)
        }

        // The cloud is closed before the point is handed over, so the host gets the end point with
        // no cloud showing.
        customView.findViewById<TextView>(R.id.set_end_point)!!.onClick {
            clickAction()
            endPointClick(item.latLong)
        }

        // The safe call lets the layout leave out this button, and then navigation is not offered.
        // Tapping it does not call clickAction.
        customView.findViewById<TextView>(R.id.set_end_point_google_maps)?.let {
            it.onClick {
                context.startGoogleMapNavigation(item.latLong)
            }
        }

        // The share dialog either shares the coordinate text or opens Google Maps with a marker
        // labelled by the translated point_on_map string.
        customView.findViewById<View>(R.id.share).onClick { view: View ->
            ShareDialog(context).apply {
                onButtonClick = {
                    when (it) {
                        DialogShareType.SHARE_LOCATION -> this@LongClickCloud.context.share(item.latLong.toLatLngAlt().toGeographicCoordinateFormat())
                        DialogShareType.OPEN_GOOGLE_MAPS -> this@LongClickCloud.context.startGoogleMapsWithMarker(item.latLong, this@LongClickCloud.context.getString(dormerenTranslationsR.string.point_on_map))
                    }
                }
            }.show()
        }

        return customView
    }

    /**
     * All three start helpers follow the same steps: close the cloud, pack the point with
     * putLatLong, then start the screen with the default animation.
     */
    private fun startWrongSign(latLong: LatLng) {
        clickAction()
        val bundle = Bundle()
        bundle.putLatLong(latLong)
        context.run {
            startWithDefaultAnimation(
                intent = Intent(this, WrongSignActivity::class.java)
                    .apply {
                        putExtras(bundle)
                    }
            )
        }
    }

    private fun startUserPlaceActivity(latLng: LatLng) {
        clickAction()
        val bundle = Bundle()
        bundle.putLatLong(latLng)
        context.run {
            startWithDefaultAnimation(
                intent = Intent(this, CreateUserPlaceActivity::class.java)
                    .apply {
                        putExtras(bundle)
                    }
            )
        }
    }

    private fun startWeather(latLng: LatLng) {
        clickAction()
        val bundle = Bundle()
        bundle.putLatLong(latLng)
        context.run {
            startWithDefaultAnimation(
                intent = Intent(this, WeatherActivity::class.java)
                    .apply {
                        putExtras(bundle)
                    }
            )
        }
    }
}
