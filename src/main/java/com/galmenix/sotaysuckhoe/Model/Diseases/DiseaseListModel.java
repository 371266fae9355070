/*
 * Keeps the disease list in a local SQLite file that starts as a copy of a bundled asset, brings
 * it up to date from a REST service, and reads it back for the list and search screens.
 * UpdateDiseaseDatabase copies the asset if needed, opens the shared database handle, reads the
 * newest Modified stamp and asks the service for rows changed since then. The asynchronous
 * callback inserts, updates or deletes rows, starts an icon download for each returned row,
 * refreshes the presenter and closes the handle. The two read methods open and close a handle of
 * their own. DataRowExist relies on the shared handle, so it works only while a sync is in flight.
 */
package com.galmenix.sotaysuckhoe.Model.Diseases;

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
import com.galmenix.sotaysuckhoe.Model.Objects.Disease;
import com.galmenix.sotaysuckhoe.Model.Rest.APIClient;
import com.galmenix.sotaysuckhoe.Presenter.diseases.DiseasesPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DiseaseListModel implements DiseaseListModel_interface {

    /**
     * Holds the latest response body and is replaced wholesale by each successful sync.
     */
    private List<Disease> DiseaseLists = new ArrayList<>();
    private SQLiteDatabase database = null;
    /**
     * The same name is used for the asset and for the file under the app's databases directory.
     */
    private String DATABASE_NAME = "health.sqlite";
    private String DB_PATH_SUFFIX = "/databases/";
    private DiseasesPresenter diseasePresenter;
    // Picasso holds its targets only weakly, so each is kept here until its load ends.
    private static final Set<Target> loadingTargets = new HashSet<>();

    /**
     * Update Disease from link to internal
     */
    public void UpdateDiseaseDatabase(final MainActivity mainAct, final DiseasesPresenter diseasePresenter, final String HOST){
        // Stored in the field because the Retrofit callback in DownloadUpdateDisease reads
        // diseasePresenter from here, not from this method's parameter.
        this.diseasePresenter=diseasePresenter;
        GettingData(DATABASE_NAME,DB_PATH_SUFFIX,mainAct);//geting DataBase from asset file
        // This handle stays open after the method returns; the response or failure callback closes
        // it.
        this.database = mainAct.openOrCreateDatabase(DATABASE_NAME, mainAct.MODE_PRIVATE, null);
        // An empty table yields the default 1 as the cutoff sent to the service.
        DownloadUpdateDisease(GetLastModifiedDisease(this.database),mainAct,HOST);
    }

    /**
     * enqueue runs the request off the main thread, and Retrofit on Android delivers onResponse
     * and onFailure on the main thread, so the database writes and presenter refresh below run
     * there.
     */
    private void DownloadUpdateDisease(long lastModified, final MainActivity mainAct, final String HOST) {
        APIClient.getInstance().GetDiseaseListFromInternet(lastModified).enqueue(new Callback<List<Disease>>() {
            @Override
            public void onResponse(Call<List<Disease>> call, Response<List<Disease>> response) {
                if (response.isSuccessful()) {
                    DiseaseLists = response.body();
                    // An empty list skips all writes and the refresh; the handle is still closed
                    // afterwards.
                    if (DiseaseLists.size() > 0) {
                        for (int i = 0; i < DiseaseLists.size(); i++) {

                            String link_download = DiseaseLists.get(i).getIcon();
                            // the third segment of the icon path is used as the image file name
                            String[] array = link_download.split("/");
                            // For example an icon path /img/heart.png splits into "", "img",
                            // "heart.png", giving heart.png and fullLink HOST + "/img/heart.png";
                            // a path with fewer than three segments has no index 2 and throws. The
                            // download below starts for every returned row, whatever its display
                            // flag.
                            String imageName = array[2];
                            String fullLink = HOST + link_download;

                            //Download Image Icon to Folder "imageDir"
                            Picasso.with(mainAct)
                                    .load(fullLink)
                                    .into(picassoImageTarget(mainAct.getApplicationContext(), "imageDir", imageName));

                            // Sync rule: a known id with display 1 is overwritten, a known id with
                            // display 0 is deleted, a new id with display 1 is inserted, and a new
                            // id with display 0 is skipped. Only the file name goes into Icon,
                            // matching the name the target saves under imageDir.
                            if (DataRowExist(DiseaseLists.get(i).getId())) {
                                if(DiseaseLists.get(i).getDisplay()==1){//display=True
                                    ContentValues ct = new ContentValues();
                                    ct.put("Icon", imageName);
                                    ct.put("Title", DiseaseLists.get(i).getTitle());
                                    ct.put("Content", DiseaseLists.get(i).getContent());
                                    ct.put("Modified", DiseaseLists.get(i).getModified());
                                    database.update("Disease", ct, "id=?", new String[]{DiseaseLists.get(i).getId()});
                                }
                                else {//display=False, delete from database
                                    database.delete("Disease", "id=?", new String[]{DiseaseLists.get(i).getId()});
                                }
                            } else {
                                if(DiseaseLists.get(i).getDisplay()==1) {//display=True
                                    ContentValues ct = new ContentValues();
                                    ct.put("id", DiseaseLists.get(i).getId());
                                    ct.put("Icon", imageName);
                                    ct.put("Title", DiseaseLists.get(i).getTitle());
                                    ct.put("Content", DiseaseLists.get(i).getContent());
                                    ct.put("Modified", DiseaseLists.get(i).getModified());
                                    database.insert("Disease", null, ct);
                                }
                            }
                        }
                        // Called once after all rows are written, while image downloads may still
                        // be running, so icon files can appear on disk after the list is redrawn.
                        diseasePresenter.refresh();
                    }

                }
                // The handle UpdateDiseaseDatabase opened is done with.
                database.close();
            }

            @Override
            public void onFailure(Call<List<Disease>> call, Throwable th) {
                // A network or parse failure leaves the table untouched and only releases the sync
                // handle.
                database.close();
            }
        });
    }

    /**
     * Returns every row sorted by Title, copying the asset first if the database file is missing.
     */
    public ArrayList<Disease> GetDiseasesListFreomDatabase(final MainActivity mainAct){
        ArrayList<Disease> diseaseLists = new ArrayList<>();

        GettingData(DATABASE_NAME,DB_PATH_SUFFIX,mainAct);//geting DataBase from asset file
        SQLiteDatabase database = mainAct.openOrCreateDatabase(DATABASE_NAME, mainAct.MODE_PRIVATE, null);

        Cursor cursor = database.query("Disease", null, null, null, null, null, "Title");
        diseaseLists.clear();
        while (cursor.moveToNext()) {
            // Columns are read by position, so this assumes the table's column order is id, Icon,
            // Title, Content, Modified.
            String s_id = cursor.getString(0);
            String s_icon = cursor.getString(1);
            String s_title = cursor.getString(2);
            String s_content = cursor.getString(3);
            long l_modified = cursor.getLong(4);
            // Display is fixed at 1; sync never stores a row whose display flag is 0, deleting or
            // skipping it instead.
            diseaseLists.add(new Disease(s_id, s_icon, s_title, s_content, l_modified, 1));
        }
        cursor.close();
        database.close();

        return diseaseLists;
    }

    /**
     * Matches titles containing searchText anywhere, e.g. "tim" matches any title with that
     * substring. The value is bound as a parameter, but % and _ inside it still act as LIKE
     * wildcards, and SQLite's LIKE ignores case only for ASCII letters. An empty searchText gives
     * "%%", which matches every row, unsorted.
     */
    public ArrayList<Disease> SearchDiseasesListFreomDatabase(final MainActivity mainAct, String searchText){
        ArrayList<Disease> diseaseLists = new ArrayList<>();

        GettingData(DATABASE_NAME,DB_PATH_SUFFIX,mainAct);//geting DataBase from asset file
        SQLiteDatabase database = mainAct.openOrCreateDatabase(DATABASE_NAME, mainAct.MODE_PRIVATE, null);

        String query = "select * from Disease where Title LIKE ?";
        Cursor cursor = database.rawQuery(query, new String[]{"%" + searchText + "%"});
        diseaseLists.clear();
        while (cursor.moveToNext()) {
            String s_id = cursor.getString(0);
            String s_icon = cursor.getString(1);
            String s_title = cursor.getString(2);
            String s_content = cursor.getString(3);
            long l_modified = cursor.getLong(4);
            diseaseLists.add(new Disease(s_id, s_icon, s_title, s_content, l_modified, 1));
        }
        cursor.close();
        database.close();

        return diseaseLists;
    }

    /**
     * Uses the shared sync handle, so it may only be called between UpdateDiseaseDatabase opening
     * it and the callback closing it.
     */
    private boolean DataRowExist(String ID_item) {
        String query = "SELECT id " + " FROM Disease WHERE id = ?";
        Cursor res = this.database.rawQuery(query, new String[]{ID_item});
        boolean exists = res.moveToNext();
        res.close();
        return exists;
    }


    /**
     * Target that saves the loaded bitmap as a PNG file in the given app directory.
     */
    private Target picassoImageTarget(final Context context, final String imageDir, final String imageName) {
        Log.d("picassoImageTarget", " picassoImageTarget");
        ContextWrapper cw = new ContextWrapper(context);
        // getDir creates the folder when it is missing.
        final File directory = cw.getDir(imageDir, ContextWrapper.MODE_PRIVATE); // path to /data/data/yourapp/app_imageDir

        Target target = new Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                // Dropping the strong reference first lets the target be collected once Picasso is
                // done with it.
                loadingTargets.remove(this);
                // PNG compression and the file write run on a new thread, off the main thread
                // where Picasso delivers this callback; a file with the same name is overwritten.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final File file = new File(directory, imageName);
                        FileOutputStream ostream = null;
                        try {
                            ostream = new FileOutputStream(file);
                            // The quality value 100 is ignored for PNG, which is lossless.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                if (ostream != null) {
                                    ostream.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        Log.i("image", "image saved to >>>" + file.getAbsolutePath());
                    }
                }).start();
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                loadingTargets.remove(this);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
        // Registered before the target is handed to Picasso, so it stays strongly held for the
        // whole load.
        loadingTargets.add(target);
        return target;
    }

    //Getting the Last Post modified time
    private long GetLastModifiedDisease(SQLiteDatabase db) {
        // 1 is returned when the table is empty; the descending order with LIMIT 1 makes the loop
        // read at most the single newest stamp.
        long last_Modified = 1;//default
        final String MY_QUERY = "SELECT Modified " + " From Disease " + " ORDER BY Modified DESC LIMIT 1";
        Cursor cursor = db.rawQuery(MY_QUERY, null);
        while (cursor.moveToNext()) {
            last_Modified = cursor.getLong(0);
        }
        cursor.close();
        return last_Modified;
    }

    /**
     * Getting Database health.sqlite from asset path if it does not exist yet
     */
    private static void GettingData(String DATABASE_NAME, String DB_PATH_SUFFIX, MainActivity mainAct) {
        // Copies only when the file is absent, so rows written by earlier syncs survive later
        // calls.
        if (!mainAct.getDatabasePath(DATABASE_NAME).exists()) {
            try {
                CopyDataBaseFromAsset(DATABASE_NAME, DB_PATH_SUFFIX, mainAct);
            } catch (Exception e) {
                Toast.makeText(mainAct, e.toString(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Copy Data Base From Asset
     */
    private static void CopyDataBaseFromAsset(String DATABASE_NAME, String DB_PATH_SUFFIX, MainActivity mainAct) {
        // IOExceptions are caught here and only printed, so GettingData's toast shows only other
        // exception types.
        try {
            InputStream myInput = mainAct.getAssets().open(DATABASE_NAME);
            String outFileName = mainAct.getApplicationInfo().dataDir + DB_PATH_SUFFIX + DATABASE_NAME;
            //make sure dirs are created
            File f = new File(mainAct.getApplicationInfo().dataDir + DB_PATH_SUFFIX);
            // mkdir creates just the last directory; the app data directory above it already
            // exists.
            if (!f.exists())
                f.mkdir();
            //transfer byte to inputfile to outputfile
            OutputStream myOutput = new FileOutputStream(outFileName);
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the copy in chunks of up to 1024 bytes.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            //Close the streams
            myOutput.flush();
            myOutput.close();
            myInput.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
