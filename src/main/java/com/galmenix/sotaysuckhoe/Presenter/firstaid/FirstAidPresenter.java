/*
 * Load and search get a first-aid list from the model and pass it straight to the view, while
 * update passes the activity, this presenter and a location to the model; refresh forwards only to
 * the view.
 */
package com.galmenix.sotaysuckhoe.Presenter.firstaid;

import com.galmenix.sotaysuckhoe.MainActivity;
import com.galmenix.sotaysuckhoe.Model.FirstAid.FirstAidModel;
import com.galmenix.sotaysuckhoe.Model.Objects.FirstAid;
import com.galmenix.sotaysuckhoe.View.FirstAid.FirstAidView;

import java.util.ArrayList;

/**
 * Connects FirstAidModel to FirstAidView; every call creates a new model.
 */
public class FirstAidPresenter {

    /**
     * Fixed at construction; every load, search and refresh call goes to this view.
     */
    private FirstAidView view;

    public FirstAidPresenter(FirstAidView view) {
        this.view = view;
    }

    public void loadFirstAid(MainActivity sukhoeApp) {
        ArrayList<FirstAid> firstAidList = new FirstAidModel().GetFirstAidListFreomDatabase(sukhoeApp);
        view.showFirstAid(firstAidList);
    }

    public void updateFirstAid(MainActivity sukhoeApp, String location) {
        // Hands this presenter to the model; this method never calls the view itself.
        new FirstAidModel().UpdateFirstAiDatabase(sukhoeApp, this, location);
    }

    public void searchFirstAid(MainActivity sukhoeApp, String query) {
        // The query is passed through as given, with no trimming or empty check here.
        ArrayList<FirstAid> firstAidList = new FirstAidModel().SearchFirstAidListFreomDatabase(sukhoeApp, query);
        view.showFirstAid(firstAidList);
    }

    public void refresh() {
        view.refresh();
    }
}
