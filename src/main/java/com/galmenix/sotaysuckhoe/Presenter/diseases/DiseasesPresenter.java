/*
 * Load and search get a disease list from the model and pass it straight to the view; update hands
 * the model the activity, this presenter and a location; refresh forwards only to the view.
 */
package com.galmenix.sotaysuckhoe.Presenter.diseases;

import com.galmenix.sotaysuckhoe.MainActivity;
import com.galmenix.sotaysuckhoe.Model.Diseases.DiseaseListModel;
import com.galmenix.sotaysuckhoe.Model.Objects.Disease;
import com.galmenix.sotaysuckhoe.View.Diseases.DiseasesView;

import java.util.ArrayList;

/**
 * Connects DiseaseListModel to DiseasesView; every call creates a new model.
 */
public class DiseasesPresenter {

    /**
     * Set once in the constructor and used by every load, search and refresh call.
     */
    private DiseasesView view;

    public DiseasesPresenter(DiseasesView view) {
        this.view = view;
    }

    public void loadDiseases(MainActivity sukhoeApp) {
        // Whatever list the model returns, empty or not, reaches showDiseases unchanged.
        ArrayList<Disease> diseaseList = new DiseaseListModel().GetDiseasesListFreomDatabase(sukhoeApp);
        view.showDiseases(diseaseList);
    }

    public void updateDiseases(MainActivity sukhoeApp, String location) {
        // Hands this presenter to the model; this method never calls the view itself.
        new DiseaseListModel().UpdateDiseaseDatabase(sukhoeApp, this, location);
    }

    public void searchDiseases(MainActivity sukhoeApp, String query) {
        ArrayList<Disease> diseaseList = new DiseaseListModel().SearchDiseasesListFreomDatabase(sukhoeApp, query);
        view.showDiseases(diseaseList);
    }

    public void refresh() {
        view.refresh();
    }
}
