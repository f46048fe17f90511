package com.abc.detector.ads.model

/** The live ad unit ids under "AdIds" in the realtime database. */
open class AdIds {
    var appId: String? = null
    var intId: String? = null
    var natId: String? = null
    var banId: String? = null
    var openId: String? = null
}
