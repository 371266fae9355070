/*
 * Lets the presenter hand food names and their details to the screen.
 */
package com.galmenix.sotaysuckhoe.View.Foods;

import java.util.HashMap;
import java.util.List;

public interface FoodsView {
    void showFoods(List<String> names, HashMap<String, String> details);

    void refresh();
}
