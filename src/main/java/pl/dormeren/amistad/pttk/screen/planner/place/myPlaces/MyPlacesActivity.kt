/*
 * Shows a menu screen with two entries, each opening another screen with the default animation:
 * the user's own place list or the planner's favourite places.
 */
package pl.dormeren.amistad.pttk.screen.planner.place.myPlaces

import android.content.Intent
import android.os.Bundle
import android.view.View
import pl.norririo.framework.core.extensions.startWithDefaultAnimation
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.base.BaseActivity
import pl.dormeren.amistad.pttk.screen.planner.place.plannerPlaces.PlannerPlaceActivity
import pl.dormeren.amistad.pttk.screen.planner.place.userPlaces.list.UserPlaceListActivity

class MyPlacesActivity : BaseActivity() {

    override val layoutId: Int = R.layout.activity_my_places

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitle(getString(R.string.my_places), supportActionBar)

        // Opens UserPlaceListActivity with a plain intent that carries no extras.
        findViewById<View>(R.id.my_places).onClick {
            startWithDefaultAnimation(Intent(this, UserPlaceListActivity::class.java))
        }


        // The favourites entry leads to PlannerPlaceActivity, whose list shows places kept by the
        // planner filter.
        findViewById<View>(R.id.favourites).onClick {
            startWithDefaultAnimation(Intent(this, PlannerPlaceActivity::class.java))
        }
    }
}
