// Stand-in for the AppLovin ad SDK's configuration, which the stand-in AppLovinSdk hands to its
// initialization listener; it carries nothing.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
