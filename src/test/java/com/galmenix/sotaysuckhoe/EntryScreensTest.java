/*
 * Checks the three entry-list screens, diseases, first aid and foods, against rows put into the
 * API tables before each screen opens. checkScreen walks one screen through its list, search,
 * detail and two up presses, and returns the activity. The diseases and first-aid tests share
 * putEntries, which also copies one icon file so exactly one row has an image. The foods test uses
 * rows without icons and expects a different order.
 */
package com.galmenix.sotaysuckhoe;

import static com.galmenix.sotaysuckhoe.StubApi.putRows;
import static com.galmenix.sotaysuckhoe.StubApi.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EntryScreensTest {

    @Before
    public void startApi() throws Exception {
        // Each screen calls update when it is created, so StubApi is started before every test.
        StubApi.start();
    }

    static List<String> titles(MainActivity activity) {
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.list_entries)).getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The adapter's items are the row titles that showEntries passed in.
            titles.add((String) adapter.getItem(i));
        }
        return titles;
    }

    /** The width of the row's icon, read from the 32-pixel flu.png, or 0 with none. */
    private static int iconWidth(MainActivity activity, int position) {
        ListView list = activity.findViewById(R.id.list_entries);
        ImageView icon = list.getAdapter().getView(position, null, list).findViewById(R.id.img_entry);
        return icon.getDrawable() == null ? 0 : ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The list in title order, search with and without a match, a row's detail, and up twice. */
    private static MainActivity checkScreen(int id, String title, List<String> rows) {
        MainActivity activity = MainActivityTest.open(id);
        assertEquals(title, activity.getTitle().toString());
        assertEquals(rows, titles(activity));

        EditText search = activity.findViewById(R.id.edt_search);
        search.setText("cúm");
        // "cúm" matches only "Cảm cúm" of the three titles, and the second search matches none.
        assertEquals(Arrays.asList("Cảm cúm"), titles(activity));
        search.setText("không có");
        assertEquals(0, titles(activity).size());
        search.setText("");

        ListView list = activity.findViewById(R.id.list_entries);
        // The row is found by title because the diseases and first-aid screens order their rows
        // differently from the foods screen.
        int position = titles(activity).indexOf("Sốt");
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // The fragment transaction commits asynchronously, so the main looper runs before the
        // detail views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sốt", text(activity, R.id.txt_detail_title));
        assertEquals("Nghỉ ngơi", text(activity, R.id.txt_detail_content));

        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.findViewById(R.id.txt_detail_title));
        // Popping the detail recreates the list view, and load runs again; three rows, not six,
        // show that reloading does not duplicate them.
        assertEquals(3, titles(activity).size());
        assertFalse(activity.isFinishing());
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        // With the back stack empty, the second up press finishes the activity.
        assertTrue(activity.isFinishing());
        return activity;
    }

    private static void putEntries(String table) throws Exception {
        // Rows are put out of title order, and the screen is expected to sort them.
        putRows(table, row("1", "fever.png", "Sốt", "Nghỉ ngơi", 5),
                row("2", "flu.png", "Cảm cúm", "Uống nước ấm", 7),
                row("3", "burn.png", "Bỏng", "Làm mát", 6));
        File imageDir = RuntimeEnvironment.getApplication().getDir("imageDir", Context.MODE_PRIVATE);
        // Only flu.png is copied into the directory that showEntries reads icons from, so only
        // "Cảm cúm" gets a bitmap.
        Files.copy(Paths.get("stubs/healthapi/img/flu.png"), new File(imageDir, "flu.png").toPath());
    }

    @Test
    public void diseasesScreen() throws Exception {
        putEntries("Disease");
        MainActivity activity = checkScreen(1, "Bệnh thường gặp", Arrays.asList("Bỏng", "Cảm cúm", "Sốt"));
        // "Cảm cúm" is at position 1 of the sorted list Bỏng, Cảm cúm, Sốt, and its icon is 32
        // pixels wide.
        assertEquals(32, iconWidth(activity, 1));
    }

    @Test
    public void firstAidScreen() throws Exception {
        putEntries("FirstAid");
        MainActivity activity = checkScreen(2, "Sơ cứu", Arrays.asList("Bỏng", "Cảm cúm", "Sốt"));
        assertEquals(32, iconWidth(activity, 1));
    }

    @Test
    public void foodsScreen() throws Exception {
        putRows("Food", row("1", null, "Sốt", "Nghỉ ngơi", 5),
                row("2", null, "Bỏng", "Làm mát", 6),
                row("3", null, "Cảm cúm", "Uống nước ấm", 7));
        // Foods rows come back as Sốt, Bỏng, Cảm cúm, not in the alphabetic order the other two
        // screens show, and with no icons.
        checkScreen(3, "Món ăn kỵ nhau", Arrays.asList("Sốt", "Bỏng", "Cảm cúm"));
    }
}
