/*
 * A dialog offering three ways to navigate a trip. Each choice pushes a TripNavigationType to a
 * view model and closes the dialog. It also reports its own visibility on the same model: true
 * once its view exists and false when it is destroyed. Subclasses can swap the layout or the
 * model.
 */
package pl.norririo.framework.dormeren_framework.defaultScreenImplementation.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders

import pl.norririo.framework.core_dormeren_framework.router.navigation.TripNavigationType
import pl.norririo.framework.dormeren_framework.R

open class BaseNavigationDialog : DialogFragment() {

    /**
     * Scoped to the activity, so any other ViewModelProviders.of lookup on that activity gets the
     * same relays. Because of activity!!, the first read throws if the fragment is not attached.
     */
    open val navigationDialogModel: BaseNavigationDialogViewModel by lazy {
        ViewModelProviders.of(activity!!)
            .get(BaseNavigationDialogViewModel::class.java)
    }

    /**
     * A subclass layout may leave out any of the six ids used below, because each lookup uses ?.
     * and missing views are skipped.
     */
    open val layoutId = R.layout.abs_navigation_dialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pushed only once the view exists, pairing with the false sent in onDestroy.
        navigationDialogModel.dialogVisibilityRelay.pushToRelay(true)
        prepareClicks(view)
    }

    /**
     * The icon and the text of each option share one listener, so tapping either one gives the
     * same result.
     */
    private fun prepareClicks(view: View) {
        // The type is pushed before dismiss, so the choice reaches the relay before the dialog
        // goes away.
        val onTripClickListener = View.OnClickListener {
            navigationDialogModel.navigationRelay.pushToRelay(TripNavigationType.ON_TRIP_BY_ROUTER)
            dismiss()
        }

        val byGoogleClickListener = View.OnClickListener {
            navigationDialogModel.navigationRelay.pushToRelay(TripNavigationType.TO_START_BY_GOOGLE)
            dismiss()
        }

        val byRouterClickListener = View.OnClickListener {
            navigationDialogModel.navigationRelay.pushToRelay(TripNavigationType.TO_START_BY_ROUTER)
            dismiss()
        }


        view.findViewById<ImageView>(R.id.on_trip_navigation_icon)?.setOnClickListener(onTripClickListener)
        view.findViewById<TextView>(R.id.on_trip_navigation_text)?.setOnClickListener(onTripClickListener)

        view.findViewById<ImageView>(R.id.by_google_navigation_icon)?.setOnClickListener(byGoogleClickListener)
        view.findViewById<TextView>(R.id.by_google_navigation_text)?.setOnClickListener(byGoogleClickListener)

        view.findViewById<ImageView>(R.id.by_router_navigation_icon)?.setOnClickListener(byRouterClickListener)
        view.findViewById<TextView>(R.id.by_router_navigation_text)?.setOnClickListener(byRouterClickListener)
    }

    /**
     * Sent in onDestroy, so false goes out however the fragment ends, including after a choice
     * calls dismiss.
     */
    override fun onDestroy() {
        super.onDestroy()
        navigationDialogModel.dialogVisibilityRelay.pushToRelay(false)
    }
}
