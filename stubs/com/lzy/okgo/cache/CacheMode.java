// Stand-in for okgo's CacheMode (okgo is not served): the two modes this app's requests set.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Network only; nothing is kept. */
    NO_CACHE,
    /** Network first; when it fails, the last body kept for the same request is delivered. */
    REQUEST_FAILED_READ_CACHE
}
