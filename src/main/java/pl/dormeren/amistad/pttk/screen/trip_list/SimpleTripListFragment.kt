/*
 * Trip list fragment that only swaps in the fragment_list layout.
 */
package pl.dormeren.amistad.pttk.screen.trip_list

import pl.dormeren.amistad.pttk.R

open class SimpleTripListFragment: TripListFragment() {

    override val layoutId = R.layout.fragment_list
}
