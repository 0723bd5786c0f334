// Stand-in for the AppLovin SDK (not rebuilt): a loaded ad; here always the placeholder.
package com.applovin.sdk;

public class AppLovinAd {
}
