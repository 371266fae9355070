/*
 * Checks MainActivity's choice of screen from the int extra "id" and what each choice does. open
 * builds the activity for an id, and other test classes use it too. Ids 0 to 3 are content screens
 * that must survive recreation as a single fragment. Id 4 opens the store page and id 5 shares a
 * link; the up button finishes the activity when there is nothing to pop.
 */
package com.galmenix.sotaysuckhoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galmenix.sotaysuckhoe.View.BMI.BMIFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup runs the activity through create, start and resume, so its fragment and views exist
     * when it returns.
     */
    static MainActivity open(int id) {
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("id", id)).setup().get();
    }

    @Test
    public void bmiScreenIsTheDefaultAndComputesIndexIdealWeightAndStatus() {
        // An activity with no extra and one with id 0 must both open the BMI screen.
        for (MainActivity activity : new MainActivity[]{Robolectric.setupActivity(MainActivity.class), open(0)}) {
            assertEquals("Tính chỉ số hình thể", activity.getTitle().toString());
            assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.framelayout_content) instanceof BMIFragment);
            ((RadioButton) activity.findViewById(R.id.radNam)).setChecked(true);
            ((EditText) activity.findViewById(R.id.edt_bmi_old)).setText("30");
            ((EditText) activity.findViewById(R.id.edt_bmi_height)).setText("170");
            ((EditText) activity.findViewById(R.id.edt_bmi_weight)).setText("60");
            // 60 kg at 1.70 m gives 60 / 2.89 = 20.761..., shown as 20.76.
            assertEquals("20.76", ((TextView) activity.findViewById(R.id.txt_bmi_index)).getText().toString());
            assertEquals("63.6kg", ((TextView) activity.findViewById(R.id.txt_bmi_ideal_weight)).getText().toString());
            assertEquals("Sức khỏe dinh dưỡng tốt", ((TextView) activity.findViewById(R.id.txt_bmi_notification)).getText().toString());
        }
    }

    @Test
    public void eachScreenComesBackOnceWhenTheActivityIsRecreated() throws Exception {
        // Screens 1 to 3 sync with the web API when created, so the API is started first.
        StubApi.start();
        for (int id = 0; id < 4; id++) {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("id", id)).setup();
            String title = controller.get().getTitle().toString();
            // Recreation rebuilds the activity with its saved fragment state, as after a
            // configuration change.
            controller.recreate();
            assertEquals(title, controller.get().getTitle().toString());
            // One fragment after recreation shows that the restored fragment is not joined by a
            // second, newly added one.
            assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
        }
    }

    private static void resolvable(String uri) {
        // Registers an activity that answers a VIEW intent for uri, so the package manager reports
        // it as handled.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "store";
        info.activityInfo.name = "store.Page";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
    }

    @Test
    public void rateOpensTheMarketPageOrTheWebPageWhenNothingHandlesMarket() {
        // With activity checks on, starting an intent that nothing resolves fails instead of being
        // recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String web = "https://play.google.com/store/apps/details?id=com.galmenix.sotaysuckhoe";
        resolvable(web);
        MainActivity activity = open(4);
        // Only the web address resolves so far, so rating falls back to the web page.
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());

        resolvable("market://details?id=com.galmenix.sotaysuckhoe");
        // Once the market address also resolves, a new activity opens the market page instead.
        activity = open(4);
        assertEquals("market://details?id=com.galmenix.sotaysuckhoe",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareHandsTheStoreLinkToAChooser() {
        // Screen 5 starts a chooser whose wrapped intent carries the share text.
        Intent chooser = shadowOf(open(5)).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.galmenix.sotaysuckhoe",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void upButtonClosesTheScreenWhenNothingIsOnTheBackStack() {
        MainActivity activity = open(0);
        // Screen 0 has nothing on the back stack, so up finishes the activity.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
