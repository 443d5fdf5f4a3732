package pl.dormeren.amistad.pttk.screen.trip_list

/**
 * Receives the text typed in a list's search field (the activity hosting [TripListFragment]).
 */
interface SearchListener {
    fun onTextChanged(text: String)
}
