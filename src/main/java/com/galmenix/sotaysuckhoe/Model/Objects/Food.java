/*
 * Plain data holder for one food entry from ServiceAPI.FoodList. Unlike Disease and FirstAid it
 * has no Icon field, so Gson ignores an icon key in the JSON.
 */
package com.galmenix.sotaysuckhoe.Model.Objects;

public class Food {

    private String id;
    /**
     * Gson matches JSON keys to these exact field names, capitals included. Missing keys leave
     * Title and Content null and Modified and Display 0.
     */
    private String Title;
    private String Content;
    private long Modified;
    private int Display;

    public Food() {
    }

    public Food(String id, String title, String content, long modified, int display) {
        this.id = id;
        Title = title;
        Content = content;
        Modified = modified;
        Display = display;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public long getModified() {
        return Modified;
    }

    public void setModified(long modified) {
        Modified = modified;
    }

    public int getDisplay() {
        return Display;
    }

    public void setDisplay(int display) {
        Display = display;
    }
}
