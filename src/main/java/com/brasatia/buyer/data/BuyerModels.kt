/*
 * Turns a possibly relative media path into an absolute URL. Null or blank input gives an empty
 * string.
 */
package com.brasatia.buyer.data

fun resolveMediaUrl(url: String?, webBaseUrl: String = ApiEnvironment.DEFAULT_WEB_BASE_URL): String {
    if (url.isNullOrBlank()) return ""
    return if (url.startsWith("http://") || url.startsWith("https://")) {
        url
    } else {
        "${webBaseUrl.trimEnd('/')}/${url.trimStart('/')}"
    }
}
