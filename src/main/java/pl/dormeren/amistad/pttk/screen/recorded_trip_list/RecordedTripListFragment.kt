/*
 * Lists finished recorded routes as trips, opens a tapped trip on the global map, and deletes a
 * trip when its row is swiped. Routes come from the RouteRecorder repository and are filtered and
 * converted to SimpleTrip before the list receives them on the main thread. A swipe deletes the
 * route with the id at the swiped position, and the row is removed only after the repository's
 * delete emits.
 */
package pl.dormeren.amistad.pttk.screen.recorded_trip_list

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import library.amistad.pl.recorder.RouteRecorder

import pl.norririo.framework.core.extensions.putTask
import pl.norririo.framework.core.extensions.startWithDefaultAnimation
import pl.norririo.framework.core_dormeren_framework.extensions.putItemId
import pl.norririo.framework.core_dormeren_framework.list.BaseViewHolderManager
import pl.norririo.framework.core_dormeren_framework.view.SwipeToDelete
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.list.ItemAutoNotifyAdapter
import pl.norririo.framework.dormeren_framework.entities.SimpleTrip
import pl.norririo.library.viewUtilsLibrary.toast
import pl.norririo.dormeren.extensions_rx.subscribeOrThrow
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.pttkSpecificFiles.toSimpleTrip
import pl.dormeren.amistad.pttk.screen.map.globalMap.GlobalMapActivity
import pl.dormeren.amistad.pttk.screen.trip_list.SimpleTripListFragment
import pl.dormeren.amistad.pttk.settings.PttkTasks

internal class RecordedTripListFragment : SimpleTripListFragment() {

    /**
     * The lazy delegate runs createAdapter on first access, not when the fragment is constructed.
     */
    override val adapter: ItemAutoNotifyAdapter<SimpleTrip> by lazy { createAdapter() }


    private fun createAdapter(): ItemAutoNotifyAdapter<SimpleTrip> {
        val viewHolderManager = BaseViewHolderManager<SimpleTrip> { parent ->
            RecordedTripViewHolder(layoutInflater.inflate(R.layout.row_recorded_route, parent, false))
        }

        return ItemAutoNotifyAdapter<SimpleTrip>(viewHolderManager).apply {
            setOnViewClicked { _, _, simpleItem ->
                val context = requireContext()
                // The bundle carries the tapped trip's id and the SELECT_RECORDED_TRIP_TASK_BY_ID
                // task, and both reach GlobalMapActivity as intent extras.
                val bundle = Bundle()
                    .putItemId(simpleItem.id)
                    .putTask(PttkTasks.SELECT_RECORDED_TRIP_TASK_BY_ID)
                context.startWithDefaultAnimation(
                    Intent(context, GlobalMapActivity::class.java).apply {
                        // If a GlobalMapActivity is already in the task, CLEAR_TOP closes the
                        // activities above it instead of stacking another copy on top.
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        putExtras(bundle)
                    }
                )
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // subscribeOn moves the subscription to the io scheduler wherever it sits in the chain.
        // observeOn then delivers the converted list to putPreparedItems on the main thread, where
        // the adapter is updated.
        RouteRecorder.getRepository()
            .getRoutes()
            // only routes whose recording has finished
            .map { it.filter { it.endTime != 0L } }
            .subscribeOn(Schedulers.io())
            .map { it.map { it.toSimpleTrip() } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOrThrow { putPreparedItems(it) }

        val itemSwipeCallback = object : SwipeToDelete(requireContext()) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // The route id is looked up in adapter.objects at the swiped row's position. The
                // row is removed only in the subscriber, after deleteRoute has emitted.
                RouteRecorder.getRepository()
                    .deleteRoute(adapter.objects[viewHolder.adapterPosition].id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOrThrow {
                        toast(getString(R.string.route_was_removed))
                        removeAtPosition(viewHolder.adapterPosition)
                    }
            }
        }

        // The swipe helper is attached to the view with id list. The cast throws if that view is
        // absent or is not a RecyclerView.
        ItemTouchHelper(itemSwipeCallback).attachToRecyclerView(
            this.view?.findViewById<View>(R.id.list) as RecyclerView
        )

    }
}
