// Stand-in for the AppLovin SDK: the configuration passed to the init listener, which carries
// nothing. Not the real SDK.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
