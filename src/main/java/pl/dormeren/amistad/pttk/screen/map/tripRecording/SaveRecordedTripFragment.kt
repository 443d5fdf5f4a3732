/*
 * Loads a recorded route by id on an IO thread, then on the main thread shows the save and remove
 * buttons, hides the loading bar and fills the name field with the route's end time. Saving writes
 * the entered name and description back through the repository, and removing deletes the route.
 * Either path then stops the recording service, shows a toast and finishes the activity. All three
 * database calls share one CompositeDisposable, which is cleared when the view is destroyed.
 */
package pl.dormeren.amistad.pttk.screen.map.tripRecording

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import library.amistad.pl.recorder.RouteRecorder
import library.amistad.pl.recorder.recording.RouteRecordingService
import library.amistad.pl.recorder.route.RecordedRoute
import pl.norririo.framework.core_dormeren_framework.baseFragment.ArgumentProcessorFragment
import pl.norririo.library.androidUtilsLibrary.toDefaultString
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.toast
import pl.norririo.dormeren.extensions_rx.onMainThread
import pl.norririo.dormeren.extensions_rx.subscribeOrThrow
import pl.dormeren.amistad.pttk.R

class SaveRecordedTripFragment : ArgumentProcessorFragment() {

    override val layoutId = R.layout.fragment_save_recorded

    private val databaseDisposable = CompositeDisposable()

    /**
     * The button listeners are set only after the route arrives, so nothing can be saved or
     * removed while it is still loading.
     */
    override fun hasItemId(itemId: Int, savedInstanceState: Bundle?) {
        databaseDisposable.add(RouteRecorder.repository.getRoute(itemId).subscribeOn(Schedulers.io()).onMainThread().subscribeOrThrow { route ->
            (view?.findViewById<View>(R.id.save_route) as View).visibility = View.VISIBLE
            (view?.findViewById<View>(R.id.remove_route) as View).visibility = View.VISIBLE
            (view?.findViewById<View>(R.id.route_loading_bar) as View).visibility = View.GONE
            // The end time is stamped on the loaded in-memory route when it loads, not when the
            // user saves, and it is stored only if the route is saved.
            route.endTime = System.currentTimeMillis()
            val nameField = view?.findViewById<TextView>(R.id.name_field) as TextView
            nameField.text = Date(route.endTime).toDefaultString()
            (view?.findViewById<View>(R.id.save_route) as View).onClick {
                when {
                    nameField.text.isEmpty() -> {
                        toast(getString(R.string.title_cannot_be_empty))
                    }
                    // A route with fewer than four points, for example three, is rejected with a
                    // toast and nothing is written.
                    route.points.size < 4 -> {
                        toast(getString(R.string.route_is_too_short))
                    }
                    else -> {
                        saveRoute(nameField.text.toString(), (view?.findViewById<EditText>(R.id.desc_field) as EditText).text.toString(), route)
                    }
                }
            }
            (view?.findViewById<View>(R.id.remove_route) as View).onClick {
                removeRoute(route)
            }
        })
    }

    private fun removeRoute(route: RecordedRoute) {
        databaseDisposable.add(
            RouteRecorder.repository
                .deleteRoute(route.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The recording service is stopped only once the delete completes, the same as
                    // after a save.
                    RouteRecordingService.stop(requireContext())
                    toast(getString(R.string.route_was_removed))
                    finishActivity()
                }
        )
    }

    private fun saveRoute(title: String, desc: String?, route: RecordedRoute) {
        // The name and description are set on the route object captured at load, so its end time
        // and points go with the update. A null description is stored as an empty string.
        route.name = title
        route.description = desc.orEmpty()
        databaseDisposable.add(
            RouteRecorder.repository
                .updateRoute(route)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    RouteRecordingService.stop(requireContext())
                    toast(getString(R.string.route_saved_successfully))
                    finishActivity()
                }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This disposes any pending load, save or delete so its callback cannot touch a detached
        // fragment. A cleared CompositeDisposable still accepts work added when the view returns.
        databaseDisposable.clear()
    }
}
