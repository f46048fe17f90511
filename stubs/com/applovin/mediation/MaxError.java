// Stand-in for AppLovin MAX: an error passed to listener callbacks. Not the real SDK.
package com.applovin.mediation;

public interface MaxError {
    String getMessage();
}
