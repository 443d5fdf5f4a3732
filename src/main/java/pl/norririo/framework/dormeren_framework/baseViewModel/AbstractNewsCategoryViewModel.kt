/*
 * Exposes news categories as a ListScreenModel stream. loadNewsCategories pushes true into the
 * repository relay, each list the relay yields is wrapped as Loaded, and states pushed directly
 * into newsCategorySubject are merged into the same stream.
 */
package pl.norririo.framework.dormeren_framework.baseViewModel

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import pl.norririo.framework.core_dormeren_framework.state.ListScreenModel
import pl.norririo.framework.core_dormeren_framework.view_model.TitledViewModel
import pl.norririo.framework.dormeren_framework.news.NewsCategory
import pl.norririo.framework.dormeren_framework.repository.NewsRepository

abstract class AbstractNewsCategoryViewModel : TitledViewModel() {

    private val newsRepository = NewsRepository()

    /**
     * Being a BehaviorSubject, it hands the last state pushed here to each new subscriber of
     * newCategoryEmitter.
     */
    val newsCategorySubject = BehaviorSubject.create<ListScreenModel<NewsCategory>>()

    val newCategoryEmitter: Observable<ListScreenModel<NewsCategory>> = newsRepository.newsCategorySubjectRelay
        .observable
        .map { ListScreenModel.Loaded(it) as ListScreenModel<NewsCategory> }
        .mergeWith(newsCategorySubject)


    fun loadNewsCategories() = newsRepository.newsCategorySubjectRelay.pushToRelay(true)
}
