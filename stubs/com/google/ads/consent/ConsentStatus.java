// Stand-in for the Consent SDK (not served by any registry here): the user's choice of ads.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
