/*
 * Shows the app's start screen: a grid built from the parallel title and icon arrays, a banner ad
 * loaded once in onCreate, and a two-step back press where the first press only shows a toast and
 * arms a flag that a delayed task clears again.
 */
package com.galmenix.sotaysuckhoe;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galmenix.sotaysuckhoe.View.adapter.FunctionAdapter;

public class HomeActivity extends Activity {
    private MainActivity mainActivity;
    /**
     * Index i of this array pairs with index i of menuIcons; MainActivity switches on the same
     * positions and uses entry 5 as its share chooser title, so reordering needs both places
     * changed.
     */
    public static String[] menuTitles = {"Chỉ số hình thể",
            "Bệnh thường gặp",
            "Sơ cứu",
            "Món ăn kỵ nhau",
            "Bình chọn",
            "Chia sẻ"};

    public static int[] menuIcons = {R.drawable.fn_bmi_icon,
            R.drawable.fn_illness_list_icon,
            R.drawable.fn_first_aid_icon,
            R.drawable.fn_ban_foods_icon,
            R.drawable.fn_rate_icon,
            R.drawable.fn_share_icon};


    private GridView gridView;
    private AdView adView;
    boolean backPressed = false;
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        gridView = findViewById(R.id.gridView);
        gridView.setAdapter(new FunctionAdapter(this,mainActivity,menuTitles,menuIcons));

        //AD
        // Find the Ad View and load the request.
        adView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        if (backPressed) {
            super.onBackPressed();
        } else {
            // Worked case: a press at 0 ms arms the flag, a second press before the 2000 ms reset
            // leaves through super.onBackPressed, and a press after the reset starts over.
            backPressed = true;
            Toast.makeText(this, "Bấm QUAY LẠI lần nữa để thoát ứng ", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressed = false;
                }
            }, 2000);
        }
    }



}
