// Stand-in for the Amazon Mobile Ads SDK (not rebuilt): targeting for a load, with no options.
package com.amazon.device.ads;

public class AdTargetingOptions {
}
