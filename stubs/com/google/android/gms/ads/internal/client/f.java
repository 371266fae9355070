// Stand-in for the ad SDK's internal view state: it keeps what is set and gives it back.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

public class f {
    private AdListener listener;
    private AdSize[] sizes;
    private String adUnitId;

    public void a(AdListener listener) {
        this.listener = listener;
    }

    public void a(AdSize[] sizes) {
        this.sizes = sizes;
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener b() {
        return listener;
    }

    public AdSize c() {
        return sizes == null || sizes.length == 0 ? null : sizes[0];
    }

    public String e() {
        return adUnitId;
    }
}
