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
	/**
	 * Search input goes straight to the base list filtering.
	 */
	override fun onTextChanged(text: String) = onSearchTextChanged(text)

	/**
	 * Resolved lazily because the activity must be attached before ViewModelProviders.of works.
	 * The instance outlives configuration changes.
	 */
	private val filterViewModel: PttkFilterViewModel by lazy {
		ViewModelProviders.of(this).get(PttkFilterViewModel::class.java)
	}

	override fun getFilterViewModel(): PttkFilterViewModel = filterViewModel

	/**
	 * Shown until setDataFragment replaces it.
	 */
	private var dataFragment: AbstractPostFragment = TripListFragment()

	private val viewModel: TripListViewModel by lazy {
		ViewModelProviders.of(this).get(TripListViewModel::class.java)
	}

	override fun getViewModel(): AbstractItemListViewModel<*> = viewModel

	override fun getDataFragment(): AbstractPostFragment = dataFragment

	override fun setDataFragment(dataFragment: AbstractPostFragment) {
		this.dataFragment = dataFragment
	}

	override fun getLayoutId(): Int = R.layout.activity_trip_list

	private val inflater: CoreInflater by lazy {
		// The base inflater with the navigation drawer turned off. Being lazy, every call gets the
		// same instance.
		super.getInflater().apply { setHasNavigationDrawer(false) }
	}

	override fun getInflater(): CoreInflater = inflater

	/**
	 * The toolbar title follows the view model's relay.
	 */
	private val titleProvider: RxRelay<String> by lazy { viewModel.titleProvider }

	override fun getTitleProvider(): RxRelay<String> = titleProvider

}
