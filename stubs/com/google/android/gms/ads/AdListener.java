// Stand-in for the ad service's listener; the stand-in ad never closes, so onAdClosed is not
// called.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
