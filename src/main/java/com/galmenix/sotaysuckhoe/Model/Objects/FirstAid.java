/*
 * Plain data holder for one first-aid entry from ServiceAPI.FirstAidList, with the same fields as
 * Disease. Gson builds it through the no-argument constructor and sets the fields by reflection,
 * bypassing the setters.
 */
package com.galmenix.sotaysuckhoe.Model.Objects;

public class FirstAid {

    private String id;
    /**
     * Gson's default naming requires JSON keys identical to these field names, capitals included.
     * Missing keys leave Strings null and Modified and Display at 0.
     */
    private String Icon;
    private String Title;
    private String Content;
    private long Modified;
    private int Display;

    public FirstAid(String id, String icon, String title, String content, long modified, int display) {
        this.id = id;
        Icon = icon;
        Title = title;
        Content = content;
        Modified = modified;
        Display = display;
    }

    public FirstAid() {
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
