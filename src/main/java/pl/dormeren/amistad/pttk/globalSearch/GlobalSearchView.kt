/*
 * Wraps a FloatingSearchView as the global search bar: it owns the results adapter, switches the
 * leading icon between search and back with the view's activated state, and forwards result clicks
 * and the drawer menu item to caller callbacks. After construction, startObserving must be called
 * to pass typed text to the query callback, remember the latest real location and feed each
 * emitted result list into the library's suggestions RecyclerView. Lists are sorted by distance
 * from the user only once a non-fake location has arrived. Choosing a result deactivates the bar
 * before the click callback runs.
 */
package pl.dormeren.amistad.pttk.globalSearch

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.location.Location
import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.mypopsy.widget.FloatingSearchView
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import jp.wasabeef.recyclerview.animators.SlideInRightAnimator
import pl.norririo.framework.core.extensions.isFake
import pl.norririo.framework.core.extensions.releaseOnDestroy
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.lists.recyclerView.ScreenModelTag
import pl.norririo.library.lists.recyclerView.normal.AutoNotifyRecyclerAdapter
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.library.viewUtilsLibrary.getLayoutInflater
import pl.dormeren.amistad.pttk.R

@SuppressLint("CheckResult")
class GlobalSearchView(
    val view: FloatingSearchView,
    context: Context,
    onViewClicked: (type: Int, position: Int, entity: GlobalSearchModel) -> Unit,
    onDrawerClicked: () -> Unit,
    viewHolderManager: ViewHolderManager<GlobalSearchModel> = GlobalSearchViewHolderManager(
        context.getLayoutInflater()
    )
) {
    private val adapter = AutoNotifyRecyclerAdapter<GlobalSearchModel>(viewHolderManager)
    private val black50Color = ContextCompat.getColor(context, R.color.black_50)

    /**
     * Written only by the location subscription on Success; while null, result lists are shown in
     * emitted order.
     */
    private var lastUserLocation: Location? = null

    /**
     * Works when called from init because the searchIcon and backIcon initializers, declared
     * earlier than the init block, have already run.
     */
    private fun setCorrectIcon() {
        if (view.isActivated) {
            view.setIcon(backIcon)
        } else {
            view.setIcon(searchIcon)
        }
    }

    var searchIcon = ContextCompat.getDrawable(context, R.drawable.ic_search_global_map)!!
        .apply {
            setColorFilter(black50Color, PorterDuff.Mode.MULTIPLY)
        }

    var backIcon = ContextCompat.getDrawable(context, R.drawable.ic_actionbar_back)!!
        .apply {
            setColorFilter(black50Color, PorterDuff.Mode.MULTIPLY)
        }

    init {
        with(view) {
            setAdapter(adapter)
            itemAnimator = SlideInRightAnimator()
            adapter.setOnViewClicked { type, position, entity ->
                close()
                onViewClicked(type, position, entity)
            }
            setCorrectIcon()
            setOnIconClickListener {
                // Only flips activation and does not call setCorrectIcon itself; the icon is
                // refreshed in the focus-change listener.
                view.isActivated = !view.isActivated
            }
            setOnSearchFocusChangedListener {
                setCorrectIcon()
                view.icon.setTint(Color.BLACK)
            }
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.drawer_menu_item -> {
                        onDrawerClicked.invoke()
                        // Returning true marks the drawer item as handled; every other menu item
                        // returns false.
                        true
                    }
                    else -> false
                }
            }
        }
    }

    fun close() {
        view.isActivated = false
    }

    fun startObserving(
        lifecycleOwner: LifecycleOwner,
        queryExecutor: (searchQuery: String) -> Unit,
        listEmitter: Observable<List<GlobalSearchModel>>,
        locationEmitter: Observable<LocationState>
    ) {

        // Each call adds another TextWatcher, so calling startObserving twice sends every change
        // to the query callback twice.
        initTextListener(queryExecutor)

        // Non-success states leave the previously stored location in place.
        locationEmitter.subscribe {
            if (it is LocationState.Success) {
                lastUserLocation = it.location
            }
        }.releaseOnDestroy(lifecycleOwner)

        listEmitter
            .map { list ->
                val location = lastUserLocation
                // A fake location counts as unknown, so the list passes through unsorted.
                if (location == null || location.isFake) {
                    list
                } else {
                    // onEach writes each model's distanceFromUser, then sortedWith returns a new
                    // list ordered by ascending distance.
                    list.onEach {
                        it.calculateDistanceFromUser(location)
                    }.sortedWith(GlobalSearchModel.locationComparator)
                }
            }
            .map { it.toMutableList() to ScreenModelTag.SCROLL_TO_TOP }
            .toFlowable(BackpressureStrategy.DROP)
            .apply {
                // The suggestions list is the widget's internal RecyclerView, looked up by an id
                // from the library's own resources.
                val sug = view.findViewById<RecyclerView>(com.mypopsy.floatingsearchview.R.id.fsv_suggestions_list)
                // Each list travels paired with SCROLL_TO_TOP, and under DROP, lists emitted while
                // the adapter has no outstanding request are discarded.
                adapter.populateList(this, sug)
            }

    }

    private fun initTextListener(queryExecutor: (String) -> Unit) {
        view.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs for every text change and passes the full current text; a null CharSequence
                // would become the string "null".
                queryExecutor(s.toString())
            }
        })
    }


}
