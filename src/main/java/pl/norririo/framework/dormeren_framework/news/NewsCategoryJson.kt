/*
 * Wraps a status string together with a list of news categories.
 */
package pl.norririo.framework.dormeren_framework.news

class NewsCategoryJson(val status:String,val categories: List<NewsCategory>)
