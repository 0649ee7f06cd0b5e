/*
 * Builds a domain News from a data news item, passing fields positionally.
 */
package au.com.ixvoza.dreamlabapp.data.repository.mapper

import au.com.ixvoza.dreamlabapp.domain.entity.News
import au.com.ixvoza.dreamlabapp.data.model.News as VodafoneNews

fun VodafoneNews.toDomainNews() = News(id, title, link, imageUrl, timeStamp, modTimeStamp, type)
