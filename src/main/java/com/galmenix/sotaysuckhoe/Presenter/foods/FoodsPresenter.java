/*
 * Connects a food list model to a food view. Loading and searching have the model work on this
 * presenter's shared name list and detail map, then hand those same objects to the view. Updating
 * passes the presenter itself to the model, and refresh simply forwards to the view.
 */
package com.galmenix.sotaysuckhoe.Presenter.foods;

import com.galmenix.sotaysuckhoe.MainActivity;
import com.galmenix.sotaysuckhoe.Model.Foods.FoodListModel;
import com.galmenix.sotaysuckhoe.View.Foods.FoodsView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FoodsPresenter {
    private FoodsView view;
    private int page = 0;
    private List<String> names = new ArrayList<>();
    private HashMap<String, String> details = new HashMap<>();

    public FoodsPresenter(FoodsView view) {
        this.view = view;
    }

    public void updateFoods(MainActivity sukhoeApp) {
        new FoodListModel().UpdateFoodsDatabase(sukhoeApp, this);
    }

    public void loadFoods(MainActivity sukhoeApp) {
        new FoodListModel().GetDatabase(sukhoeApp, names, details);
        // The view gets the very list and map the model was given, so it shows whatever the model
        // left in them.
        view.showFoods(names, details);
    }

    public void searchFoods(MainActivity sukhoeApp, String query) {
        new FoodListModel().SearchFoodList(sukhoeApp, names, details, query);
        view.showFoods(names, details);
    }

    public void refresh() {
        view.refresh();
    }
}
