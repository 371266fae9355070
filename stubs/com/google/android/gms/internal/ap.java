// Stand-in for the ad SDK's internal holder of response info.
package com.google.android.gms.internal;

public class ap {

    public static class a {
    }
}
