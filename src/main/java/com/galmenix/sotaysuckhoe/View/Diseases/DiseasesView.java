/*
 * Lets the presenter hand rows of diseases to the screen and ask it to reload.
 */
package com.galmenix.sotaysuckhoe.View.Diseases;

import com.galmenix.sotaysuckhoe.Model.Objects.Disease;

import java.util.ArrayList;

public interface DiseasesView {
    void showDiseases(ArrayList<Disease> diseases);

    void refresh();
}
