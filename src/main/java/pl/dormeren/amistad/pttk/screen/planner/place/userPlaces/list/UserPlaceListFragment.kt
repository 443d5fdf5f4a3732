/*
 * Lists the user's saved places and keeps the list in step with the repository. The screen shows
 * the loading state until observeMyPlaces first emits. Each emission then sets the success state,
 * replaces the adapter's items and toggles the empty-list text. Tapping a row opens the detail
 * screen for that place's id, and removing a row deletes the place through the repository. Both
 * subscriptions go into compositeDisposable.
 */
package pl.dormeren.amistad.pttk.screen.planner.place.userPlaces.list

import android.os.Bundle
import android.view.View
import android.widget.TextView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

import org.koin.android.ext.android.inject

import pl.norririo.framework.core.extensions.startWithBundle
import pl.norririo.framework.core_dormeren_framework.extensions.putId
import pl.norririo.library.state.ResponseState
import pl.norririo.library.viewUtilsLibrary.toast
import pl.norririo.dormeren.extensions_rx.subscribeOrThrow
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.base.base_user.BaseUserAdapter
import pl.dormeren.amistad.pttk.base.base_user.BaseUserFragment
import pl.dormeren.amistad.pttk.userrepository.userPlace.UserPlace
import pl.dormeren.amistad.pttk.userrepository.userPlace.UserPlaceRepository
import pl.dormeren.amistad.pttk.v2.userPlace.detail.UserPlaceDetailActivity

class UserPlaceListFragment : BaseUserFragment<UserPlace>() {

    override val recyclerViewId = R.id.my_places

    override val layoutId = R.layout.fragment_saved_places

    private val userPlaceRepository: UserPlaceRepository by inject()

    override val adapter: BaseUserAdapter<UserPlace> by lazy {
        // Lazy, because requireContext() throws before the fragment is attached.
        UserPlaceAdapter(requireContext(), onItemClick = ::startDetail)
    }

    /**
     * position indexes the adapter's current items, so it must match the list on screen. This
     * method does not change the adapter itself; any change to the list has to come through the
     * observeMyPlaces subscription.
     */
    override fun removeFromDb(position: Int) {
        userPlaceRepository.removeMyPlace(adapter.items[position])
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOrThrow { toast(getString(R.string.place_has_been_removed)) }
            .addTo(compositeDisposable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        forceActivityState(ResponseState.LOADING)

        val emptyText = getString(R.string.there_are_no_saved_places) + "\n\n" + getString(R.string.msg_add_to_my_places_instruction)

        // The cast throws if the view is null or empty_list is not a TextView.
        val emptyListView = this.view?.findViewById<View>(R.id.empty_list) as TextView
        emptyListView.setText(emptyText)

        userPlaceRepository.observeMyPlaces()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOrThrow {
                forceActivityState(ResponseState.SUCCESS)
                // An empty emission shows the empty text and empties the adapter.
                if (it.isEmpty()) {
                    emptyListView.visibility = View.VISIBLE
                    adapter.setListItems(it)
                } else {
                    emptyListView.visibility = View.GONE
                    adapter.setListItems(it)

                }}
            .addTo(compositeDisposable)

    }

    private fun startDetail(userPlace: UserPlace) {
        // The place id is converted with toInt because putId takes an Int here.
        val bundle = Bundle().putId(userPlace.id.toInt())
        requireContext().startWithBundle(bundle, UserPlaceDetailActivity::class.java)
    }
}
