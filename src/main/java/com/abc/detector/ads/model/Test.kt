package com.abc.detector.ads.model

/** The test ad unit ids under "Test" in the realtime database, named as in AdIds. */
class Test : AdIds()
