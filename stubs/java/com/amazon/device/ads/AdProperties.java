// Stand-in for the Amazon Mobile Ads SDK (not rebuilt): describes a loaded ad; the placeholder
// has nothing to describe.
package com.amazon.device.ads;

public class AdProperties {
}
