// Stand-in for the AdMob mediation adapter class; the app only uses it as the key of an ad request's
// extras bundle.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
