/*
 * Hosts one feature screen chosen by the integer "id" extra of its launching intent. It loads a
 * banner ad, reads host and link strings from resources, and either adds the matching fragment to
 * framelayout_content or, for the rating and share entries, starts a store or share intent. The ad
 * view's pause, resume and destroy follow the activity lifecycle. The action bar's up button pops
 * the fragment back stack or finishes the activity.
 */
package com.galmenix.sotaysuckhoe;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galmenix.sotaysuckhoe.View.BMI.BMIFragment;
import com.galmenix.sotaysuckhoe.View.Diseases.DiseasesFragment;
import com.galmenix.sotaysuckhoe.View.FirstAid.FirstAidFragment;
import com.galmenix.sotaysuckhoe.View.Foods.FoodsFragment;

public class MainActivity extends AppCompatActivity {

    private AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Get Constant.
        final String HOST = getString(R.string.host);
        final String URLLINK = getString(R.string.urllink);
        final String DATABASE_NAME = getString(R.string.database);
        final String DATAPATH = getString(R.string.datapath);

        // Find the Ad View and load the request.
        adView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        Intent intent = getIntent();
        // A missing extra defaults to 0, which opens the BMI screen.
        int index = intent.getIntExtra("id",0);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment=null;

        // The index follows the menu order in HomeActivity. 4 opens the store page and 5 shares
        // the store link, adding no fragment; any other unmatched value leaves the content area
        // empty.
        switch (index){
            case 0:
                fragment = BMIFragment.newInstance(this);
                break;
            case 1:
                fragment = DiseasesFragment.newInstance(this,HOST,URLLINK);
                break;
            case 2:
                fragment = FirstAidFragment.newInstance(this,HOST,URLLINK);
                break;
            case 3:
                fragment = FoodsFragment.newInstance(this);
                break;
            case 4:
                openPlayStore();
                break;
            case 5:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, createStoreIntent("https://play.google.com/store/apps/details").getDataString());
                startActivity(Intent.createChooser(share, HomeActivity.menuTitles[5]));
                break;
        }

        // Only commit when a fragment was chosen; a recreated activity gets its fragment back from
        // the saved state.
        if (fragment != null && savedInstanceState == null) {
            fragmentTransaction.add(R.id.framelayout_content, fragment);
            fragmentTransaction.commit();
        }

        ActionBar actionBar = getSupportActionBar();
        // Shows the up arrow; its taps arrive in onOptionsItemSelected as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch (item.getItemId()){

            case android.R.id.home:
                // popBackStack is asynchronous, so the count read next still reflects the stack
                // before this pop; with nothing stacked (the fragment in onCreate is added without
                // addToBackStack) the count is 0 and the activity finishes.
                getSupportFragmentManager().popBackStack();
                if(getSupportFragmentManager().getBackStackEntryCount() == 0 ){
                    finish();
                }
                return true;

            default:return super.onOptionsItemSelected(item);
        }

    }

    //********************Google Ad*************************//
    @Override
    public void onPause() {
        // The ad is paused before the activity pauses and resumed only after super.onResume, so it
        // is active only between those two calls; the null checks cover a layout without the ad
        // view.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Destroying the ad before super.onDestroy releases it while the activity is still intact.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    //***************OPEN PLAYSTORE RATING**************//
    public void openPlayStore(){
        try {
            startActivity(createStoreIntent("market://details"));
        } catch (ActivityNotFoundException e) {
            startActivity(createStoreIntent("https://play.google.com/store/apps/details"));
        }
    }

    private Intent createStoreIntent(String baseUrl){
        Intent intent =
                new Intent(android.content.Intent.ACTION_VIEW, Uri
                        .parse(String.format("%s?id=%s", baseUrl,
                                getPackageName())));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        }
        intent.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        return intent;
    }
}
