/*
 * Lets the presenter hand first-aid rows to the screen and ask it to reload.
 */
package com.galmenix.sotaysuckhoe.View.FirstAid;

import com.galmenix.sotaysuckhoe.Model.Objects.FirstAid;

import java.util.ArrayList;

public interface FirstAidView {
    void showFirstAid(ArrayList<FirstAid> firstAids);

    void refresh();
}
