/*
 * Runs the app's three list screens under Robolectric against the local HTTP server that StubApi
 * starts, and checks that each sync sends the right modified value, applies rows by their Display
 * flag, saves icons and leaves no model cursors open. MainActivityTest.open picks the screen by
 * id: 1 for diseases, 2 for first aid and 3 for foods. StubApi.answer sets the JSON that the
 * server returns next. The server returns only rows whose Modified is greater than the query's
 * modified parameter.
 */
package com.galmenix.sotaysuckhoe;

import static com.galmenix.sotaysuckhoe.EntryScreensTest.titles;
import static com.galmenix.sotaysuckhoe.StubApi.server;
import static com.galmenix.sotaysuckhoe.StubApi.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.galmenix.sotaysuckhoe.Model.Foods.FoodListModel;
import com.galmenix.sotaysuckhoe.View.Diseases.DiseasesFragment;
import com.galmenix.sotaysuckhoe.View.FirstAid.FirstAidFragment;
import com.galmenix.sotaysuckhoe.View.Foods.FoodsFragment;
import com.galmenix.sotaysuckhoe.Presenter.diseases.DiseasesPresenter;
import com.galmenix.sotaysuckhoe.Presenter.firstaid.FirstAidPresenter;
import com.galmenix.sotaysuckhoe.Presenter.foods.FoodsPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    /**
     * StubApi.start makes the server only once, then resets every table to [] and clears the
     * request log, so lastQuery sees only this test's requests.
     */
    @Before
    public void startApi() throws Exception {
        StubApi.start();
    }

    /**
     * The caller must first make sure the log is not empty, as openAndSync does.
     */
    private static String lastQuery() {
        List<String> requests = server.requests;
        return requests.get(requests.size() - 1);
    }

    private static MainActivity openAndSync(int id, String path, long modified) throws Exception {
        MainActivity activity = MainActivityTest.open(id);
        // Matches the whole path and query, so a request left over from an earlier open with
        // another modified value does not count.
        waitFor(() -> !server.requests.isEmpty() && lastQuery().equals(path + "?modified=" + modified));
        return activity;
    }

    /** Cursors and database handles that the models opened and have not closed. */
    private static List<Throwable> openInModels() {
        // ShadowCloseGuard records resources that were never closed. Only traces with both a
        // .Model. frame and an android.database frame are kept, so leaks from elsewhere don't fail
        // the test.
        List<Throwable> open = new ArrayList<>();
        for (Throwable error : ShadowCloseGuard.getErrors()) {
            String trace = Arrays.toString(error.getStackTrace());
            if (trace.contains(".Model.") && trace.contains("android.database.")) {
                open.add(error);
            }
        }
        return open;
    }

    private static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.framelayout_content);
    }

    /**
     * Runs three syncs in turn: the full stub file, then a changed set, then nothing new.
     */
    private static void checkSync(int id, String table, String path, List<String> first, String firstId, String secondId)
            throws Exception {
        StubApi.answer(table, new String(Files.readAllBytes(Paths.get("stubs/healthapi/" + table + ".json")),
                StandardCharsets.UTF_8));
        MainActivity activity = openAndSync(id, path, 1);
        waitFor(() -> titles(activity).equals(first));

        // firstId with Display 1 is updated in place, secondId with Display 0 is removed, and
        // "new" with Display 0 is never shown, so only "Đã sửa" remains.
        StubApi.answer(table, "[{\"id\":\"" + firstId + "\",\"Icon\":\"/img/flu.png\",\"Title\":\"Đã sửa\",\"Content\":\"Mới\",\"Modified\":130,\"Display\":1},"
                + "{\"id\":\"" + secondId + "\",\"Icon\":\"/img/flu.png\",\"Title\":\"Ẩn\",\"Content\":\"\",\"Modified\":140,\"Display\":0},"
                + "{\"id\":\"new\",\"Icon\":\"/img/flu.png\",\"Title\":\"Mới ẩn\",\"Content\":\"\",\"Modified\":150,\"Display\":0}]");
        MainActivity later = openAndSync(id, path, 110);
        waitFor(() -> titles(later).equals(Arrays.asList("Đã sửa")));

        StubApi.answer(table, "[]");
        // Modified 140 and 150 belonged to hidden rows, so the highest kept value is 130. The
        // empty answer must leave the list as it is, and runFor(10) allows ten rounds for any late
        // change before the check.
        MainActivity unchanged = openAndSync(id, path, 130);
        StubApi.runFor(10);
        assertEquals(Arrays.asList("Đã sửa"), titles(unchanged));
        waitFor(() -> openInModels().isEmpty());
    }

    @Test
    public void diseasesSyncInsertsUpdatesAndDeletesByDisplay() throws Exception {
        checkSync(1, "Disease", "/api/getDisease.php", Arrays.asList("Cảm cúm", "Sốt"), "d1", "d2");
    }

    @Test
    public void firstAidSyncInsertsUpdatesAndDeletesByDisplay() throws Exception {
        checkSync(2, "FirstAid", "/api/getFirstAid.php", Arrays.asList("Bỏng", "Đứt tay"), "f1", "f2");
    }

    @Test
    public void foodsSyncInsertsUpdatesAndDeletesByDisplay() throws Exception {
        checkSync(3, "Food", "/api/getFoods.php", Arrays.asList("Cua và hồng", "Sữa đậu nành và trứng"), "m1", "m2");
    }

    @Test
    public void foodsSyncStillWritesWhenTheSameModelReadsTheListMeanwhile() throws Exception {
        // The first sync sends modified=1 and gets [] back. The answer set after it is fetched
        // only by the model calls below.
        MainActivity activity = openAndSync(3, "/api/getFoods.php", 1);
        StubApi.answer("Food", "[{\"id\":\"m1\",\"Title\":\"Cua và hồng\",\"Content\":\"\",\"Modified\":5,\"Display\":1}]");
        FoodListModel model = new FoodListModel();
        model.UpdateFoodsDatabase(activity, new FoodsPresenter((FoodsFragment) screen(activity)));
        // Runs right after the update starts on the same model, so the write has to get through
        // while that model also reads the list.
        model.GetDatabase(activity, new ArrayList<>(), new HashMap<>());
        waitFor(() -> titles(activity).equals(Arrays.asList("Cua và hồng")));
    }

    /** The icon must be saved even when a collection runs while it downloads. */
    private static void checkIconSaved(String name) throws Exception {
        // Icons are stored in the app's imageDir under the last part of their path, so
        // /img/flu.png becomes flu.png.
        File saved = new File(RuntimeEnvironment.getApplication().getDir("imageDir", Context.MODE_PRIVATE), name);
        waitFor(() -> {
            // Forces collections while polling, so the download and the save must survive them.
            System.gc();
            return saved.length() > 8;
        });
        // A file longer than 8 bytes must start with the PNG signature, not an error body.
        byte[] head = Arrays.copyOf(Files.readAllBytes(saved.toPath()), 4);
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);
    }

    @Test
    public void iconsAreSavedUnderImageDirByTheirFileNames() throws Exception {
        // The server serves any other path as a file of its folder, so /img/flu.png must exist
        // there.
        Files.createDirectories(new File(StubApi.folder, "img").toPath());
        for (String icon : new String[]{"flu.png", "burn.png"}) {
            Files.copy(Paths.get("stubs/healthapi/img/" + icon), new File(StubApi.folder, "img/" + icon).toPath());
        }
        // Passed as the base URL; row icons begin with "/", so host plus icon forms the download
        // address.
        String host = "http://127.0.0.1:" + server.getPort();
        MainActivity diseases = openAndSync(1, "/api/getDisease.php", 1);
        StubApi.answer("Disease", "[{\"id\":\"d2\",\"Icon\":\"/img/flu.png\",\"Title\":\"Cảm cúm\",\"Content\":\"\",\"Modified\":5,\"Display\":1}]");
        new DiseasesPresenter((DiseasesFragment) screen(diseases)).updateDiseases(diseases, host);
        checkIconSaved("flu.png");
        waitFor(() -> titles(diseases).equals(Arrays.asList("Cảm cúm")));

        MainActivity firstAid = openAndSync(2, "/api/getFirstAid.php", 1);
        StubApi.answer("FirstAid", "[{\"id\":\"f1\",\"Icon\":\"/img/burn.png\",\"Title\":\"Bỏng\",\"Content\":\"\",\"Modified\":5,\"Display\":1}]");
        new FirstAidPresenter((FirstAidFragment) screen(firstAid)).updateFirstAid(firstAid, host);
        checkIconSaved("burn.png");
    }
}
