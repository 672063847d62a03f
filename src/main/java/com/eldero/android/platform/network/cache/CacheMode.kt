package com.eldero.android.platform.network.cache

/** How a request uses the response cache. */
enum class CacheMode {
    /** Network only, nothing cached. */
    NONE,

    /** Cache only; fails when nothing is cached. */
    READ,

    /** Network, and the answer is cached. */
    WRITE,

    /** Cache when present, else network (and cache). */
    READ_THEN_REQUEST,

    /** Network, and the cache when the network fails. */
    REQUEST_THEN_READ,
}
