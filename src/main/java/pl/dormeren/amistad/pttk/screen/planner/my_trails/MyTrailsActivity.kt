/*
 * Shows the screen for the user's own routes. onCreate sets the title, fills in the download hint
 * and wires each card to open its own list screen with the default animation. The my-trips card is
 * made visible and clickable through showMyTrips during creation. hideMyTrips does the reverse: it
 * hides that card and turns off its clicks.
 */
package pl.dormeren.amistad.pttk.screen.planner.my_trails

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.cardview.widget.CardView

import kotlin.text.replace

import pl.norririo.framework.core.extensions.startWithDefaultAnimation
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.showView
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.base.BaseActivity
import pl.dormeren.amistad.pttk.screen.my_gpx.list.GpxListActivity
import pl.dormeren.amistad.pttk.screen.planner.my_trips.screen.UserTripListActivity
import pl.dormeren.amistad.pttk.screen.recorded_trip_list.RecordedTripListActivity

class MyTrailsActivity : BaseActivity() {

    override val layoutId: Int
        get() = R.layout.activity_my_trails

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setActivityTitle(getString(R.string.my_routes), supportActionBar)
        // Every slash in the app URL becomes a space before it is put into the hint text, so "x/y"
        // is shown as "x y".
        findViewById<TextView>(R.id.download_trip_text).text =
            getString(R.string.msg_plan_trip_download_to_app_alt_2, getString(R.string.app_url).replace('/', ' '))

        showMyTrips()
        // The favourites card opens the trip planner, which lists the trips filtered by planner.
        findViewById<View>(R.id.favourites).onClick {
            startWithDefaultAnimation(Intent(this, TripPlannerActivity::class.java))
        }
        findViewById<View>(R.id.recorded_trips).onClick {
            startWithDefaultAnimation(Intent(this, RecordedTripListActivity::class.java))
        }
        findViewById<View>(R.id.gpx_files).onClick {
            startWithDefaultAnimation(Intent(this, GpxListActivity::class.java))
        }
    }

    private fun hideMyTrips() {
        findViewById<View>(R.id.my_trips).hideView()
        // Clicks are switched off as well as the card being hidden, because the listener set in
        // showMyTrips stays attached to the view.
        findViewById<CardView>(R.id.my_trips).isClickable = false
    }

    private fun showMyTrips() {
        findViewById<View>(R.id.my_trips).showView()
        // The listener is attached again on each call. Calling this after hideMyTrips brings back
        // both the card and its click action.
        findViewById<View>(R.id.my_trips).onClick {
            startWithDefaultAnimation(Intent(this, UserTripListActivity::class.java))
        }
    }

}
