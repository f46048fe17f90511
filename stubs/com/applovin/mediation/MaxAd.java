// Stand-in for AppLovin MAX: an ad passed to listener callbacks. Not the real SDK.
package com.applovin.mediation;

public interface MaxAd {
}
