// Stand-in for the ad SDK's banner view: ads are not rebuilt here. It loads nothing from a
// network; it shows the word "Quảng cáo" and the state that the activity's calls left it in.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        setText("Quảng cáo: loaded");
    }

    public void pause() {
        setText("Quảng cáo: paused");
    }

    public void resume() {
        setText("Quảng cáo: resumed");
    }

    public void destroy() {
        setText("Quảng cáo: destroyed");
    }
}
