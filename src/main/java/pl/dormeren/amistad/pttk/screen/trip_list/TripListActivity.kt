/*
 * Trip list screen with search, filter and data backed by activity-scoped view models, with the
 * navigation drawer turned off.
 */
package pl.dormeren.amistad.pttk.screen.trip_list

import androidx.lifecycle.ViewModelProviders
import pl.norririo.framework.core.RxRelay.RxRelay
import pl.norririo.framework.core.base.postableFragment.AbstractPostFragment
import pl.norririo.framework.core.coreInflater.CoreInflater
import pl.norririo.framework.dormeren_framework.baseViewModel.AbstractItemListViewModel
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.base.BaseDormerenListActivity
import pl.dormeren.amistad.pttk.filter.PttkFilterViewModel

class TripListActivity : BaseDormerenListActivity(), SearchListener {
	override fun onTextChanged(text: String) = onSearchTextChanged(text)

	/**
	 * ViewModelProviders.of(this) scopes both view models to this activity, so they are created on
	 * first access and kept across configuration changes.
	 */
	override val filterViewModel: PttkFilterViewModel by lazy {
		ViewModelProviders.of(this).get(PttkFilterViewModel::class.java)
	}

	override var dataFragment: AbstractPostFragment = TripListFragment()

	override val viewModel: TripListViewModel by lazy {
		ViewModelProviders.of(this).get(TripListViewModel::class.java)
	}

	override val layoutId: Int = R.layout.activity_trip_list

	override val inflater: CoreInflater by lazy {
		// Lazy, so the drawer is disabled on the base inflater the first time inflater is read.
		super.inflater.apply { setHasNavigationDrawer(false) }
	}

	/**
	 * Reading this relay creates TripListViewModel if it does not exist yet.
	 */
	override val titleProvider: RxRelay<String> by lazy { viewModel.titleProvider }

}
