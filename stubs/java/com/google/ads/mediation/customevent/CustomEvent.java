// Stand-in for the legacy AdMob custom-event API (not rebuilt): what every custom event has.
package com.google.ads.mediation.customevent;

public interface CustomEvent {

	void destroy();
}
