// Stand-in for the legacy AdMob SDK (not rebuilt): a request with no options.
package com.google.ads;

public class AdRequest {
}
