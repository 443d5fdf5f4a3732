package pl.norririo.framework.dormeren_framework.repository

import io.reactivex.Single
import pl.norririo.framework.dormeren_framework.news.News
import pl.norririo.framework.dormeren_framework.news.NewsCategoryJson
import pl.norririo.framework.dormeren_framework.news.NewsJson
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Server endpoints of the news: the categories, the news lists (all, or of one category) and a
 * single article. The list answers carry a status that NewsRepository checks for "OK".
 */
interface NewsApi {

    @GET("news/categories")
    fun getNewsCategories(): Single<NewsCategoryJson>

    @GET("news")
    fun getNews(): Single<NewsJson>

    @GET("news/category/{categoryId}")
    fun getNewsWithCategory(@Path("categoryId") categoryId: Int): Single<NewsJson>

    @GET("news/{id}")
    fun getNewsArticle(@Path("id") id: Int): Single<News>
}
