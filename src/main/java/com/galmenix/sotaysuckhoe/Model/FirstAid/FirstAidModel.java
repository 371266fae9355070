/*
 * Keeps a local SQLite table of first-aid entries in step with a REST service and reads it back
 * for display. Every entry point first makes sure the database file exists, copying a bundled
 * asset when it is missing, then opens a handle. An update reads the newest Modified stamp and
 * asks the service for entries changed since then. Its asynchronous reply inserts, updates or
 * deletes rows, starts a Picasso download of each returned icon into private storage, tells the
 * presenter to refresh and closes the handle. Listing and searching each open, query and close a
 * handle of their own.
 */
package com.galmenix.sotaysuckhoe.Model.FirstAid;

import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.galmenix.sotaysuckhoe.MainActivity;
import com.galmenix.sotaysuckhoe.Model.Objects.FirstAid;
import com.galmenix.sotaysuckhoe.Model.Rest.APIClient;
import com.galmenix.sotaysuckhoe.Presenter.firstaid.FirstAidPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FirstAidModel {

    /**
     * Replaced, not merged, by the body of each successful reply.
     */
    private List<FirstAid> FirstAidLists = new ArrayList<>();
    /**
     * Set by UpdateFirstAiDatabase and used by the reply callback and DataRowExist; it stays open
     * from the request until that callback closes it.
     */
    private SQLiteDatabase database = null;
    private FirstAidPresenter firstAidPresenter;
    // Picasso holds its targets only weakly, so each is kept here until its load ends.
    private static final Set<Target> loadingTargets = new HashSet<>();

    /**
     * The asset copy runs before the open so that openOrCreateDatabase does not first create an
     * empty file, which would stop the copy from ever running. The stamp is read before the
     * request because it is the request's only parameter.
     */
    public void UpdateFirstAiDatabase(MainActivity mainAct, FirstAidPresenter firstAidPresenter, String baseUrl) {

        this.firstAidPresenter = firstAidPresenter;
        String DATABASE_NAME = "health.sqlite";
        String DB_PATH_SUFFIX = "/databases/";

        GettingData(DATABASE_NAME, DB_PATH_SUFFIX, mainAct);
        database = mainAct.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        long lastTime = GetLastModifiedFirstAid(database);

        DownloadUpdateFirstAid(lastTime, mainAct, baseUrl);
    }

    private void DownloadUpdateFirstAid(long Modified, final MainActivity mainAct, final String baseUrl) {

        // The callback fires later and writes through the database field, the handle that
        // UpdateFirstAiDatabase opened, then closes it.
        Call<List<FirstAid>> call = APIClient.getInstance().GetFirstAidFromInternet(Modified);
        call.enqueue(new Callback<List<FirstAid>>() {
            @Override
            public void onResponse(Call<List<FirstAid>> call, Response<List<FirstAid>> response) {
                // An unsuccessful status skips all writes and the refresh but still falls through
                // to close the handle.
                if (response.isSuccessful()) {
                    FirstAidLists = response.body();
                    // An empty reply leaves the table as it is and skips the refresh.
                    if (FirstAidLists.size() > 0) {

                        for (int i = 0; i < FirstAidLists.size(); i += 1) {

                            String Url = FirstAidLists.get(i).getIcon();
                            // The third path segment becomes the local file name; for example
                            // "/images/burn.png" splits into "", "images" and "burn.png" because
                            // of the leading slash, giving "burn.png".
                            String[] Name = Url.split("/");
                            String FileName = Name[2];

                            String fullURL = baseUrl + Url;
                            // The download runs on its own, so the row below is written whether or
                            // not the image ever arrives.
                            Picasso
                                    .with(mainAct)
                                    .load(fullURL)
                                    .into(picassoImageTarget(mainAct.getApplicationContext(), "imageDir", FileName));

                            // An existing id with Display 1 is updated and one with any other
                            // Display is deleted; a new id is inserted only when Display is 1,
                            // otherwise nothing is written.
                            if (DataRowExist(FirstAidLists.get(i).getId())) {
                                if (FirstAidLists.get(i).getDisplay() == 1) {
                                    ContentValues cv = new ContentValues();

                                    // Only the file name is stored, the same name the icon is
                                    // saved under in imageDir.
                                    cv.put("Icon", FileName);
                                    cv.put("Title", FirstAidLists.get(i).getTitle());
                                    cv.put("Content", FirstAidLists.get(i).getContent());
                                    cv.put("Modified", FirstAidLists.get(i).getModified());
                                    database.update("FirstAid", cv, "id=?", new String[]{FirstAidLists.get(i).getId()});
                                } else {
                                    database.delete("FirstAid", "id=?", new String[]{FirstAidLists.get(i).getId()});
                                }

                            } else {
                                if (FirstAidLists.get(i).getDisplay() == 1) {
                                    ContentValues cv = new ContentValues();
                                    cv.put("id", FirstAidLists.get(i).getId());
                                    cv.put("Icon", FileName);
                                    cv.put("Title", FirstAidLists.get(i).getTitle());
                                    cv.put("Content", FirstAidLists.get(i).getContent());
                                    cv.put("Modified", FirstAidLists.get(i).getModified());
                                    database.insert("FirstAid", null, cv);
                                }
                            }
                        }
                        firstAidPresenter.refresh();
                    }
                }
                database.close();
            }

            @Override
            public void onFailure(Call<List<FirstAid>> call, Throwable t) {
                database.close();
            }
        });
    }

    /**
     * Rows are read by position, so the table's columns 0 to 4 must be id, Icon, Title, Content
     * and Modified in that order; results come back sorted by Title.
     */
    public ArrayList<FirstAid> GetFirstAidListFreomDatabase(MainActivity mainAct) {
        ArrayList<FirstAid> firstList = new ArrayList<>();
        String DATABASE_NAME = "health.sqlite";
        String DB_PATH_SUFFIX = "/databases/";
        GettingData(DATABASE_NAME, DB_PATH_SUFFIX, mainAct);
        SQLiteDatabase database = mainAct.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        Cursor cursor = database.query("FirstAid", null, null, null, null, null, "Title");
        firstList.clear();

        while (cursor.moveToNext()) {

            String id = cursor.getString(0);
            String icon = cursor.getString(1);
            String title = cursor.getString(2);
            String content = cursor.getString(3);
            long modi = cursor.getLong(4);
            // Display is fixed at 1 because only displayed rows are stored locally.
            firstList.add(new FirstAid(id, icon, title, content, modi, 1));
        }
        cursor.close();
        database.close();
        return firstList;
    }

    public ArrayList<FirstAid> SearchFirstAidListFreomDatabase(MainActivity mainAct, String searchValue) {
        ArrayList<FirstAid> firstList = new ArrayList<>();

        String DATABASE_NAME = "health.sqlite";
        String DB_PATH_SUFFIX = "/databases/";
        GettingData(DATABASE_NAME, DB_PATH_SUFFIX, mainAct);
        SQLiteDatabase database = mainAct.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);


        // The search text is bound as a parameter, so quotes in it cannot change the SQL, but %
        // and _ inside it still act as wildcards. For example "burn" matches any title containing
        // it, and SQLite's LIKE ignores ASCII case by default.
        Cursor cursor =database.rawQuery("select * from FirstAid where Title LIKE ?", new String[]{"%" + searchValue + "%"});

        firstList.clear();
        while (cursor.moveToNext()) {
            String id = cursor.getString(0);
            String icon = cursor.getString(1);
            String title = cursor.getString(2);
            String content = cursor.getString(3);
            long modi = cursor.getLong(4);

            firstList.add(new FirstAid(id, icon, title, content, modi, 1));

        }

        cursor.close();
        database.close();
        return firstList;
    }

    /**
     * Reads through the database field, so it works only while the update's handle is open, that
     * is, inside the reply callback.
     */
    private boolean DataRowExist(String id) {
        // a null id never matches a row
        if (id == null) {
            return false;
        }
        String Query = "SELECT id  FROM FirstAid WHERE id = ?";
        Cursor mCursor = database.rawQuery(Query, new String[]{id});
        boolean exists = mCursor.moveToNext();
        mCursor.close();
        return exists;
    }

    /**
     * Returns a target that writes the loaded bitmap as a PNG named imageName in the app's private
     * imageDir; a later load with the same name overwrites the earlier file.
     */
    private Target picassoImageTarget(Context context, final String imageDir, final String imageName) {
        Log.d("picassoImageTarget", " picassoImageTarget");
        final ContextWrapper cw = new ContextWrapper(context);

        final File directory = cw.getDir(imageDir, Context.MODE_PRIVATE); // path to /data/data/yourapp/app_imageDir
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                loadingTargets.remove(this);
                // The file is compressed and written on a new thread, away from the thread that
                // delivers the bitmap.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final File myImageFile = new File(directory, imageName);
                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(myImageFile);
                            // PNG is lossless, so the quality value 100 has no effect.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        Log.i("image", "image saved to >>>" + myImageFile.getAbsolutePath());
                    }
                }).start();
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                // A failed load only releases the target; no file is written, while the row still
                // names the file.
                loadingTargets.remove(this);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        loadingTargets.add(target);
        return target;
    }


    /**
     * With newest-first order and LIMIT 1 the loop runs at most once. An empty table keeps the
     * default, so the request is sent with 1; rows stamped 100 and 250 give 250.
     */
    private long GetLastModifiedFirstAid(SQLiteDatabase database) {
        String sql = "SELECT Modified From FirstAid  ORDER BY Modified DESC LIMIT 1";
        long lastModi = 1;
        Cursor cursor = database.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            lastModi = cursor.getLong(0);
        }
        cursor.close();
        return lastModi;
    }

    /**
     * Copies the bundled database only when no file exists yet, so rows changed by earlier syncs
     * are never overwritten. An exception from the copy is shown as a long Toast, but IOExceptions
     * are already caught inside the copy.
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
     * Streams the asset in 1024-byte chunks until read returns -1; a 2500-byte asset might go out
     * as 1024, 1024 and 452 bytes. mkdir creates only the last directory level.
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
