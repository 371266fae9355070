package com.galmenix.sotaysuckhoe;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.concurrent.Callable;

import healthapi.HealthApiServer;

/**
 * The web API's stand-in, started once and set as APIClient's address before the app first asks
 * it, with helpers to set what it answers and the app's local rows.
 */
class StubApi {

    static HealthApiServer server;
    static File folder;

    /** Starts the stand-in if needed and gives each table an empty answer. */
    static void start() throws IOException {
        if (server == null) {
            folder = Files.createTempDirectory("healthapi").toFile();
            server = new HealthApiServer(0, folder);
            System.setProperty("health.api", "http://127.0.0.1:" + server.getPort() + "/");
        }
        for (String table : new String[]{"Disease", "FirstAid", "Food"}) {
            answer(table, "[]");
        }
        server.requests.clear();
    }

    static void answer(String table, String json) throws IOException {
        Files.write(new File(folder, table + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Copies the bundled database as the app does on first use, then adds rows to it. */
    static void putRows(String table, ContentValues... rows) throws IOException {
        File file = RuntimeEnvironment.getApplication().getDatabasePath("health.sqlite");
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream asset = RuntimeEnvironment.getApplication().getAssets().open("health.sqlite")) {
                Files.copy(asset, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        SQLiteDatabase database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        for (ContentValues row : rows) {
            database.insertOrThrow(table, null, row);
        }
        database.close();
    }

    static ContentValues row(String id, String icon, String title, String content, long modified) {
        ContentValues row = new ContentValues();
        row.put("id", id);
        if (icon != null) {
            row.put("Icon", icon);
        }
        row.put("Title", title);
        row.put("Content", content);
        row.put("Modified", modified);
        return row;
    }

    /** Lets the main looper's clock and the network run until the condition holds, for up to 10 s. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            runFor(1);
        }
        assertTrue(condition.call());
    }

    static void runFor(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
