/*
 * Activity whose content is a CategoryDialogListFragment and whose title comes from the
 * activity-scoped CategoryViewModel that fragment also uses.
 */
package pl.dormeren.amistad.pttk.screen.listCategory.dialog

import androidx.lifecycle.ViewModelProviders

import pl.norririo.framework.core.RxRelay.RxRelay
import pl.norririo.framework.core.base.postableFragment.AbstractPostFragment
import pl.dormeren.amistad.pttk.base.BaseDormerenActivity
import pl.dormeren.amistad.pttk.screen.listCategory.viewModel.CategoryViewModel

class CategoryListActivity : BaseDormerenActivity() {

  /**
   * Lazy, so it may refer to viewModel, which is declared below. Both stay unread until first
   * access.
   */
  override val titleProvider: RxRelay<String> by lazy { viewModel.titleProvider }

  private val viewModel: CategoryViewModel by lazy { ViewModelProviders.of(this).get(CategoryViewModel::class.java) }

  override var dataFragment: AbstractPostFragment = CategoryDialogListFragment()

}
