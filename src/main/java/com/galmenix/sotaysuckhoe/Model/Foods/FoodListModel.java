/*
 * Keeps a local SQLite Food table in step with a REST service and reads its titles and contents
 * into collections the caller supplies. Each entry point makes sure the database file exists,
 * copying the bundled asset when it is missing, before opening a handle. An update keeps its
 * handle in a field and sends the newest Modified stamp. The asynchronous reply then inserts,
 * updates or deletes rows by id, refreshes the presenter and closes that handle. Reading and
 * searching fill a list of titles and a title-to-content map, each through a handle of its own.
 */
package com.galmenix.sotaysuckhoe.Model.Foods;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.galmenix.sotaysuckhoe.MainActivity;
import com.galmenix.sotaysuckhoe.Model.Objects.Food;
import com.galmenix.sotaysuckhoe.Model.Rest.APIClient;
import com.galmenix.sotaysuckhoe.Presenter.foods.FoodsPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FoodListModel {

    private List<Food> FoodLists = new ArrayList<>();
    /**
     * Opened by UpdateFoodsDatabase and used by the reply callback and DataRowExist until that
     * callback closes it.
     */
    private SQLiteDatabase database = null;
    private FoodsPresenter foodPresenter;

    /**
     * The asset copy must run before the open so that a first launch works from the bundled rows.
     * The stamp is read first because it is the request's only parameter.
     */
    public void UpdateFoodsDatabase(MainActivity mainAct, FoodsPresenter foodPresenter) {
        this.foodPresenter = foodPresenter;
        String DATABASE_NAME = "health.sqlite";
        String DB_PATH_SUFFIX = "/databases/";

        GettingData(DATABASE_NAME, DB_PATH_SUFFIX, mainAct);
        database = mainAct.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        long lastTime = GetLastModified(database);

        DownloadUpdateFoodList(lastTime);
    }

    /**
     * Appends without clearing, so a second call repeats every title in foodList. Columns 1 and 2
     * are read as Title and Content; a repeated title appears twice in the list but keeps only its
     * last content in the map.
     */
    public void GetDatabase(MainActivity mainAct, List<String> foodList, HashMap<String, String> leftDetailCollection) {
        String DATABASE_NAME = "health.sqlite";
        String DB_PATH_SUFFIX = "/databases/";
        GettingData(DATABASE_NAME, DB_PATH_SUFFIX, mainAct);
        SQLiteDatabase database = mainAct.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        Cursor cursor = database.query("Food", null, null, null, null, null, "");
        while (cursor.moveToNext()) {
            String title = cursor.getString(1);
            String content = cursor.getString(2);

            foodList.add(title);
            // The key is the title just appended, so each list entry can look up its content.
            leftDetailCollection.put(foodList.get(foodList.size() - 1), content);
        }
        cursor.close();
        // This handle is this call's own, so an update waiting for its reply keeps the field's open.
        database.close();
    }

    /**
     * Unlike GetDatabase, this clears both collections first, so they hold only matches. The text
     * is bound, yet % or _ in it still act as LIKE wildcards.
     */
    public void SearchFoodList(final MainActivity mainAct, List<String> foodList, HashMap<String, String> leftDetailCollection, String searchValue) {
        String DATABASE_NAME = "health.sqlite";
        String DB_PATH_SUFFIX = "/databases/";
        GettingData(DATABASE_NAME, DB_PATH_SUFFIX, mainAct);
        SQLiteDatabase database = mainAct.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);

        String searchQuery = "select * from Food where Title LIKE ?";
        Cursor cursor = database.rawQuery(searchQuery, new String[]{"%" + searchValue + "%"});

        foodList.clear();
        leftDetailCollection.clear();
        while (cursor.moveToNext()) {
            String title = cursor.getString(1);
            String content = cursor.getString(2);
            foodList.add(title);
            leftDetailCollection.put(foodList.get(foodList.size() - 1), content);
        }
        cursor.close();
        database.close();
    }

    /**
     * An empty table keeps the default 1; rows stamped 100 and 250 give 250, and the loop runs at
     * most once.
     */
    private long GetLastModified(SQLiteDatabase database) {
        long lastModi = 1;
        String sql = "SELECT Modified  FROM Food ORDER BY Modified DESC LIMIT 1";
        Cursor cursor = database.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            lastModi = cursor.getLong(0);
        }
        cursor.close();
        return lastModi;
    }

    private void DownloadUpdateFoodList(long Modified) {
        // The callback writes through the database field that UpdateFoodsDatabase opened, then
        // closes it.
        Call<List<Food>> call = APIClient.getInstance().GetFoodList(Modified);
        call.enqueue(new Callback<List<Food>>() {
            @Override
            public void onResponse(Call<List<Food>> call, Response<List<Food>> response) {
                // An unsuccessful reply writes nothing but still reaches the close below.
                if (response.isSuccessful()) {
                    FoodLists = response.body();
                    if (FoodLists.size() > 0) {

                        for (int i = 0; i < FoodLists.size(); i += 1) {

                            // An existing id with Display 1 is updated, and one with any other
                            // Display is deleted. A new id is inserted only when Display is 1; no
                            // icon column is written for foods.
                            if (DataRowExist(FoodLists.get(i).getId())) {
                                // Update or Delete
                                if (FoodLists.get(i).getDisplay() == 1) {
                                    ContentValues cv = new ContentValues();
                                    cv.put("Title", FoodLists.get(i).getTitle());
                                    cv.put("Content", FoodLists.get(i).getContent());
                                    cv.put("Modified", FoodLists.get(i).getModified());
                                    database.update("Food", cv, "id=?", new String[]{FoodLists.get(i).getId()});
                                } else {
                                    database.delete("Food", "id=?", new String[]{FoodLists.get(i).getId()});
                                }
                            } else {
                                // Insert new data
                                if (FoodLists.get(i).getDisplay() == 1) {
                                    ContentValues cv = new ContentValues();
                                    cv.put("id", FoodLists.get(i).getId());
                                    cv.put("Title", FoodLists.get(i).getTitle());
                                    cv.put("Content", FoodLists.get(i).getContent());
                                    cv.put("Modified", FoodLists.get(i).getModified());
                                    database.insert("Food", null, cv);
                                }
                            }
                        }
                        // The refresh runs only after a non-empty reply has been applied.
                        foodPresenter.refresh();
                    }
                }
                database.close();
            }

            @Override
            public void onFailure(Call<List<Food>> call, Throwable t) {
                database.close();
            }
        });
    }

    /**
     * Reads through the field, so it works only while the update's handle is open, inside the
     * reply callback.
     */
    private boolean DataRowExist(String id) {
        // a null id never matches a row
        if (id == null) {
            return false;
        }
        String Query = "SELECT id  FROM Food WHERE id = ?";
        Cursor mCursor = database.rawQuery(Query, new String[]{id});
        boolean exists = mCursor.moveToNext();
        mCursor.close();
        return exists;
    }

    /**
     * Copies only when the file is missing, so an existing database is kept; exceptions other than
     * the IOExceptions caught in the copy are shown as a Toast.
     */
    private static void GettingData(String databaseName, String databasePath, MainActivity mainActivity) {
        File dbFile = mainActivity.getDatabasePath(databaseName);
        if (!dbFile.exists()) {
            try {
                CopyDataBaseFromAsset(databaseName, databasePath, mainActivity);
            } catch (Exception e) {
                Toast.makeText(mainActivity, e.toString(), Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; mkdir creates only the last directory
     * level.
     */
    private static void CopyDataBaseFromAsset(String databaseName, String databasePath, MainActivity mainActivity) {
        try {
            InputStream myInput = mainActivity.getAssets().open(databaseName);
            String outFileName = mainActivity.getApplicationInfo().dataDir + databasePath + databaseName;
            File folder = new File(mainActivity.getApplicationInfo().dataDir + databasePath);
            if (!folder.exists()) {
                folder.mkdir();
            }

            OutputStream myOutput = new FileOutputStream(outFileName);
            byte[] buffer = new byte[1024];
            int length;

            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
            myOutput.close();
            myInput.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
