package com.abc.detector.ads.model

/** "Meta" in the realtime database: count rises whenever the ad ids change. */
class Meta {
    var count: Int? = null
    var version: Int? = null
}
