package pl.dormeren.amistad.pttk.screen.trip_list

import pl.dormeren.amistad.pttk.R

/**
 * TripListFragment shown with the fragment_list layout.
 */
open class SimpleTripListFragment: TripListFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_list
}
