/*
 * Stand-in for the Facebook Audience Network SDK, which is an ad service and is not rebuilt here:
 * no network; loadAd() answers on the main thread as a filled ad with placeholder text.
 */
package com.facebook.ads;

/** An ad of any kind. */
public interface Ad {
}
