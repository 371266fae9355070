// Stand-in for the ad SDK's listener: ads are not rebuilt here, so no event is ever sent.
package com.google.android.gms.ads;

public class AdListener {
}
