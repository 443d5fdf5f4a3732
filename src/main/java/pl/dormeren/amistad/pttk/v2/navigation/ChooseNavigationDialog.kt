/*
 * A base dialog that reads a target point and an optional name from its arguments and titles
 * itself with them. It then wires two click paths, one to navigateByGoogle and one to
 * navigateByRouter. Subclasses supply those suspend functions. The dialog dismisses itself after
 * the chosen one returns, or at once when no point is present.
 */
package pl.dormeren.amistad.pttk.v2.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.databinding.NavigationDialogFragmentBinding

abstract class ChooseNavigationDialog : DialogFragment() {

    /**
     * The binding is created on first access with the fragment's own layoutInflater. onCreateView
     * returns its root, so the inflater and container parameters are not used.
     */
    private val viewBinding by lazyFragment { NavigationDialogFragmentBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // There is nothing to navigate to when arguments are absent or getLatLngAlt yields null,
        // so the dialog closes before any view setup.
        val point = arguments?.getLatLngAlt()
        if (point == null) {
            dismiss()
            return
        }

        // Without a stored name, the point's coordinate text stands in. The same string is passed
        // on to navigateByRouter.
        val pointName = arguments?.getPointName() ?: point.toGeographicCoordinateFormat()
        viewBinding.chooseNavigationTitle.text = getString(R.string.get_directions_to) + "\n" +
                pointName

        viewLifecycleOwner.lifecycleScope.launchWhenCreated { prepareClicks(point, pointName) }
    }

    private fun prepareClicks(point: LatLngAlt, name: String) {
        val byGoogleListener = View.OnClickListener {
            // dismiss runs only after the suspend call returns. If navigation throws, the dialog
            // stays open. Both the icon and the text of each option share one listener.
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                navigateByGoogle(point)
                dismiss()
            }
        }

        val byRouterListener = View.OnClickListener {
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                navigateByRouter(point, name)
                dismiss()
            }
        }

        viewBinding.byGoogleNavigationIcon.setOnClickListener(byGoogleListener)
        viewBinding.byGoogleNavigationText.setOnClickListener(byGoogleListener)
        viewBinding.byRouterNavigationIcon.setOnClickListener(byRouterListener)
        viewBinding.byRouterNavigationText.setOnClickListener(byRouterListener)
    }

    abstract suspend fun navigateByGoogle(point: LatLngAlt)

    abstract suspend fun navigateByRouter(point: LatLngAlt, name: String)
}
