/*
 * Shows foods, each a name with its detail text, in the shared entry list without icons. load,
 * update and search go to a FoodsPresenter, which answers with a list of names and a
 * name-to-detail map. showFoods keeps both, so a later load can empty them, then looks up each
 * name's detail to build the content list.
 */
package com.galmenix.sotaysuckhoe.View.Foods;

import com.galmenix.sotaysuckhoe.MainActivity;
import com.galmenix.sotaysuckhoe.View.EntryListFragment;
import com.galmenix.sotaysuckhoe.Presenter.foods.FoodsPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FoodsFragment extends EntryListFragment implements FoodsView {

    private FoodsPresenter presenter = new FoodsPresenter(this);
    private List<String> names;
    private HashMap<String, String> details;

    public static FoodsFragment newInstance(MainActivity activity) {
        FoodsFragment fragment = new FoodsFragment();
        // The bundle holds a null host; update does not pass one, and showFoods passes null icons
        // so rows show no image.
        fragment.setHost(null);
        return fragment;
    }

    @Override
    protected String title() {
        return "Món ăn kỵ nhau";
    }

    /**
     * The presenter loads into the same list and map each time, and the model appends to them, so
     * they are emptied first to show each row once.
     */
    @Override
    protected void load() {
        // names is null until the first showFoods, so the first load has nothing to clear.
        if (names != null) {
            names.clear();
            details.clear();
        }
        presenter.loadFoods(activity);
    }

    @Override
    protected void update() {
        presenter.updateFoods(activity);
    }

    @Override
    protected void search(String text) {
        presenter.searchFoods(activity, text);
    }

    @Override
    public void showFoods(List<String> names, HashMap<String, String> details) {
        this.names = names;
        this.details = details;
        List<String> contents = new ArrayList<>();
        for (String name : names) {
            // A name that is missing from the map gives a null content for that row.
            contents.add(details.get(name));
        }
        showEntries(names, null, contents);
    }
}
