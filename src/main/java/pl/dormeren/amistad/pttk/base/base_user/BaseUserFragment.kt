package pl.dormeren.amistad.pttk.base.base_user

import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import pl.norririo.framework.core.observeLocation.LocationRequests
import pl.norririo.framework.core_dormeren_framework.baseFragment.ArgumentProcessorFragment
import pl.norririo.framework.core_dormeren_framework.view.SwipeToDelete
import pl.norririo.library.coroutineLocation.provider.observeLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.dormeren.amistad.pttk.userrepository.BaseItem

/**
 * A list of the user's own items (places, trips): the list in [recyclerViewId] shows [adapter],
 * a swipe removes the row's item through [removeFromDb], and every location fix goes to the
 * adapter so rows show their distance.
 */
abstract class BaseUserFragment<T : BaseItem> : ArgumentProcessorFragment() {

    abstract val recyclerViewId: Int

    abstract val adapter: BaseUserAdapter<T>

    /**
     * Removes the item at [position] from the database; the list follows the stored data.
     */
    abstract fun removeFromDb(position: Int)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(recyclerViewId)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter

        ItemTouchHelper(object : SwipeToDelete(requireContext()) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                removeFromDb(viewHolder.adapterPosition)
            }
        }).attachToRecyclerView(list)

        // Ends with the view, so no fix reaches an adapter whose list is gone.
        viewLifecycleOwner.lifecycleScope.observeLocation(
            LocationRequests.slowLocationRequest,
            CoroutinePermissions.getInstance()
        ) { state ->
            if (state is LocationState.Success) withContext(Dispatchers.Main) {
                adapter.setLocation(state.location)
            }
        }
    }
}
