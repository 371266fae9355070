// Stand-in for the ad SDK's internal error type.
package com.google.android.gms.internal;

public class nd extends Exception {
}
