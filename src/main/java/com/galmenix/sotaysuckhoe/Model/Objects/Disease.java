/*
 * Plain data holder for one disease entry from ServiceAPI.DiseaseList. Gson creates it with the
 * no-argument constructor and writes the fields by reflection, so the setters are not called while
 * parsing.
 */
package com.galmenix.sotaysuckhoe.Model.Objects;

public class Disease {

    private String id;
    /**
     * With Gson's default naming, JSON keys must match these field names exactly, capital letters
     * included. An absent key leaves a String null and a number 0.
     */
    private String Icon;
    private String Title;
    private String Content;
    private long Modified;
    private int Display;

    public Disease() {
    }

    public Disease(String id, String icon, String title, String content, long modified, int display) {
        this.id = id;
        Icon = icon;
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

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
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
