/*
 * Loads the news list and one item's details by id, sending the user's auth key with each request.
 */
package com.allator.repo

import com.allator.data.Mall
import com.allator.data.beans.News
import com.allator.data.beans.NewsDetails
import com.allator.data.beans.UserInfo
import com.allator.repo.remote.Resp

/** News, events and promo. */
class RepoNews(mall: Mall) : RepoBase(mall) {
    suspend fun loadNews(info: UserInfo): Resp<List<News>> = call { news(info.authKey) }
    suspend fun loadNewsDetails(info: UserInfo, newsId: Int): Resp<NewsDetails> = call { newsDetails(info.authKey, newsId) }
}
