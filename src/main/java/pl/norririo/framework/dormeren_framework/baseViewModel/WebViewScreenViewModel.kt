/*
 * Loads a page by slug. loadPageBySlug pushes the slug into a BehaviorSubject and returns
 * pageEmitter. That stream builds a query selecting the page's content and name for that slug,
 * then loads and converts the matching page through the repository.
 */
package pl.norririo.framework.dormeren_framework.baseViewModel

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import pl.norririo.framework.core_dormeren_framework.view_model.RxViewModel
import pl.norririo.framework.dormeren_database.sqlBuilder.PageSqlBuilder
import pl.norririo.framework.dormeren_framework.converters.PageConverter
import pl.norririo.framework.dormeren_framework.entities.Page
import pl.norririo.framework.dormeren_framework.repository.PageRepository
import pl.norririo.library.sqlbuilder.filter.options.FilterOption

open class WebViewScreenViewModel : RxViewModel() {

    val pageRepository = PageRepository(PageConverter())
    private val pageSubject: Subject<String> = BehaviorSubject.create()
    private val pageSqlBuilder = PageSqlBuilder()

    /**
     * Each subscriber gets its own chain, starting from the subject's latest slug.
     * distinctUntilChanged skips a slug equal to the previous one, so requesting the same page
     * twice in a row runs no new query.
     */
    val pageEmitter: Observable<Page> = pageSubject
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()
        .map { slug ->
            pageSqlBuilder
                .filterBySlug { FilterOption.EQ(it, slug) }
                .withContent()
                .withName()
                .buildSql(false)
        }
        .flatMapSingle { pageRepository.getAndConvertItem(it) }


    /**
     * The emitter is returned after the slug is pushed, and the BehaviorSubject replays that slug
     * to whoever subscribes later.
     */
    fun loadPageBySlug(slug: String) = pageEmitter.also { pageSubject.onNext(slug) }
}
