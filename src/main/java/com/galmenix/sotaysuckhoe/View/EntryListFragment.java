package com.galmenix.sotaysuckhoe.View;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.galmenix.sotaysuckhoe.MainActivity;
import com.galmenix.sotaysuckhoe.R;
import com.galmenix.sotaysuckhoe.View.Detail.DetailFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The part that the diseases, first-aid and foods screens share: a search box over a list of rows,
 * each with its title and, when it has one, its icon read from the app's "imageDir" directory.
 * Tapping a row opens DetailFragment on the back stack, so the up button comes back here.
 */
public abstract class EntryListFragment extends Fragment {

    protected MainActivity activity;
    protected String host;
    private ListView listView;

    /**
     * The host, null for a screen without icons, goes into the argument bundle, so a fragment
     * restored after the activity is recreated has it too; onCreateView takes the activity from
     * the fragment's host.
     */
    public void setHost(String host) {
        Bundle args = new Bundle();
        args.putString("host", host);
        setArguments(args);
    }

    protected abstract String title();

    /** Shows the rows of the local database. */
    protected abstract void load();

    /** Starts the sync with the web API, which calls refresh() when rows changed. */
    protected abstract void update();

    protected abstract void search(String text);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_entries, container, false);
        activity = (MainActivity) getActivity();
        host = getArguments().getString("host");
        activity.setTitle(title());
        listView = view.findViewById(R.id.list_entries);
        EditText searchInput = view.findViewById(R.id.edt_search);

        load();
        update();

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                search(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return view;
    }

    /**
     * Reloads the list; the sync's callback may come from another thread.
     */
    public void refresh() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                load();
            }
        });
    }

    /**
     * icons may be null for rows that have none; the three lists are indexed alike.
     */
    protected void showEntries(final List<String> titles, final List<String> icons, final List<String> contents) {
        final File imageDir = activity.getDir("imageDir", Context.MODE_PRIVATE);
        listView.setAdapter(new ArrayAdapter<String>(activity, R.layout.item_entry, R.id.txt_entry_title,
                new ArrayList<>(titles)) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                ImageView image = row.findViewById(R.id.img_entry);
                File icon = icons == null ? null : new File(imageDir, icons.get(position));
                image.setImageBitmap(icon == null ? null : BitmapFactory.decodeFile(icon.getPath()));
                return row;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                activity.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.framelayout_content,
                                DetailFragment.newInstance(titles.get(position), contents.get(position)))
                        .addToBackStack(null)
                        .commit();
            }
        });
    }
}
