// Stand-in for the legacy AdMob mediation API (not rebuilt): a request with no options.
package com.google.ads.mediation;

public class MediationAdRequest {
}
