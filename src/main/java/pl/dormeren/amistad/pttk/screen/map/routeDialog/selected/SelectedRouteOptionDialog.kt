/*
 * Bottom sheet of actions for a SelectedRoute that must be set before showing. setupDialog fills
 * in the route name and wires the cancel, navigate, reverse, GPX download and share buttons; each
 * closes the sheet through dismissDialog and then hands the route to the matching dialogListener
 * method. For SelectedRoute.Database routes, a favourites button follows the planner state of the
 * route's id through an Rx subscription held in compositeDisposable and cleared in onDestroy.
 * Other routes get that button hidden.
 */
package pl.dormeren.amistad.pttk.screen.map.routeDialog.selected

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import pl.norririo.framework.core.extensions.startWithDefaultAnimation
import pl.norririo.framework.dormeren_framework.planner.PlannerManager
import pl.norririo.framework.dormeren_framework.planner.PlannerSnackbar
import pl.norririo.library.androidUtilsLibrary.ParentFragmentDelegate
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.showView
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.screen.planner.my_trails.TripPlannerActivity
import pl.dormeren.amistad.pttk.v2.cumulativeMap.selectedRoute.SelectedRoute

class SelectedRouteOptionDialog : BottomSheetDialogFragment() {
    var selectedRoute: SelectedRoute? = null
    val layoutId: Int = R.layout.bottom_dialog_trip_functions
    private val dialogListener: SelectedRouteOptionDialogPort by ParentFragmentDelegate()

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val contentView = View.inflate(context, layoutId, null)
        // Without a route, setup stops before the content view is set.
        val selectedRoute = selectedRoute ?: return
        dialog.setContentView(contentView)

        // The safe calls skip wiring for any view the layout lacks.
        contentView.findViewById<View>(R.id.cancel_button)?.onClick { dismissDialog() }
        contentView.findViewById<View>(R.id.navigate_button)?.onClick {
            dismissDialog()
            dialogListener.onNavigateButtonClick(selectedRoute)
        }
        contentView.findViewById<View>(R.id.reverse_trip_button)?.onClick {
            dismissDialog()
            dialogListener.onReverseRouteClick(selectedRoute)
        }
        contentView.findViewById<View>(R.id.download_gpx_button)?.onClick {
            dismissDialog()
            dialogListener.onSaveAsGpx(selectedRoute)
        }
        contentView.findViewById<TextView>(R.id.trip_name)?.apply {
            text = selectedRoute.name
        }
        val isDatabase = selectedRoute is SelectedRoute.Database
        contentView.findViewById<View>(R.id.share_trip_button).apply {
            showView()
            onClick {
                dismissDialog()
                dialogListener.uploadTrip(selectedRoute)
            }
        }

        // Only database routes carry the id the planner tracks; the cast runs only after
        // isDatabase has confirmed the type.
        if (isDatabase) setupFavourites(dialog, contentView, (selectedRoute as SelectedRoute.Database).id)
        else hideFavourites(dialog)

        (contentView.parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * For the navigate button, dialogListener therefore sees onDismiss first, then
     * onNavigateButtonClick.
     */
    private fun dismissDialog() {
        dismiss()
        dialogListener.onDismiss()
    }

    /**
     * Looks up through the Dialog, which after setContentView searches the inflated layout.
     */
    private fun hideFavourites(dialog: Dialog) {
        dialog.findViewById<View>(R.id.favourites_button)?.hideView()
    }

    private fun setupFavourites(dialog: Dialog, contentView: View, id: Int) {
        val favouritesButton = contentView.findViewById<Button>(R.id.favourites_button)?.apply {
            showView()
        }
        // Each emission relabels the button and replaces its click listener, so a planner change
        // while the sheet is open flips it between add and remove. Errors are rethrown from
        // onError.
        PlannerManager.observeItem(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { throw it },
                onNext = { added ->
                    if (added) {
                        favouritesButton?.text = getString(R.string.remove_from_favorites)
                        favouritesButton?.setOnClickListener {
                            // Closes the Dialog directly rather than through dismissDialog, so
                            // dialogListener.onDismiss is not called here.
                            dialog.dismiss()
                            PlannerManager.removeFromPlanner(id)
                            PlannerSnackbar(requireContext(), null).showRemoved()
                        }
                    } else {
                        favouritesButton?.text = getString(R.string.add_to_favorites)
                        favouritesButton?.setOnClickListener {
                            // The context is read before dismissing because the snackbar action
                            // runs later, when requireContext may throw once the fragment is
                            // detached.
                            val context = requireContext()
                            dialog.dismiss()
                            PlannerManager.addToPlanner(id)
                            PlannerSnackbar(context, null).showAdded {
                                context.startWithDefaultAnimation(Intent(context, TripPlannerActivity::class.java))
                            }
                        }
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Drops the request once state is saved, to avoid the IllegalStateException from a late
     * commit.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    /**
     * Clearing disposes the planner subscription, so its callbacks stop touching the destroyed
     * sheet's views.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

}
