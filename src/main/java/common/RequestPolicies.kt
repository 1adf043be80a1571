package common

import cache.CachePolicy

/** The load policies the screens pass to their repositories. */
object RequestPolicies {
    val standard = CachePolicy.DEFAULT
}
