/*
 * Wraps a status string together with a list of SimpleNews entries.
 */
package pl.norririo.framework.dormeren_framework.news

class NewsJson( val status: String,
                val news:List<SimpleNews>)
