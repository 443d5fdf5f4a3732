/*
 * Fetches news and news categories from a remote API through Retrofit, running each request on the
 * RxJava io scheduler. Category and list responses carry a status field that is either unwrapped
 * into the payload or turned into an error. A relay lets callers trigger category reloads.
 */
package pl.norririo.framework.dormeren_framework.repository

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import pl.norririo.framework.core.RxRelay.BiRxRelay
import pl.norririo.framework.core_database.staticFactory.createDefaultRetrofit
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.dormeren_framework.news.News
import pl.norririo.framework.dormeren_framework.news.NewsCategory
import pl.norririo.framework.dormeren_framework.news.SimpleNews

import retrofit2.Retrofit

class NewsRepository {

    /**
     * Reads BaseDormerenApplication.manager when the repository is constructed, so the manager
     * must be set up before any NewsRepository is created.
     */
    val retrofit: Retrofit = createDefaultRetrofit(BaseDormerenApplication.manager.baseUrl)
    val api: NewsApi = retrofit.create(NewsApi::class.java)

    /**
     * Each value pushed into the relay starts a fresh category request; the pushed Boolean itself
     * is not read.
     */
    val newsCategorySubjectRelay = BiRxRelay<Boolean, List<NewsCategory>> {
        it.subscribeOn(Schedulers.io())
            .flatMapSingle { loadCategoriesFromApi() }
    }

    /**
     * A status of OK emits the categories; any other status fails the Single with an
     * IllegalStateException whose message is the status text.
     */
    fun loadCategoriesFromApi(): Single<List<NewsCategory>> {
        return api.getNewsCategories().subscribeOn(Schedulers.io()).map { news ->
            when (news.status) {
                "OK" -> news.categories
                else -> error("${news.status}")
            }
        }
    }

    // A categoryId of -1 loads news without filtering by category
    fun loadItemsListFromApi(categoryId: Int = -1): Single<List<SimpleNews>> {
        // For example, categoryId 5 calls getNewsWithCategory(5), while the default -1 calls
        // getNews.
        return (if (categoryId == -1) api.getNews() else api.getNewsWithCategory(categoryId = categoryId))
            .subscribeOn(Schedulers.io())
            .map { news ->
                when (news.status) {
                    "OK" -> news.news
                    else -> error("${news.status}")
                }
            }
    }

    fun loadItemFromApi(id: Int): Single<News> {
        return api
            .getNewsArticle(id)
            .subscribeOn(Schedulers.io())
            .doOnSuccess {

            }
    }
}
