/*
 * Both constants are implicitly public static final; DiseaseListModel's same-named instance fields
 * hide them.
 */
package com.galmenix.sotaysuckhoe.Model.Diseases;

public interface DiseaseListModel_interface {
    String DATABASE_NAME = new String();
    String DB_PATH_SUFFIX = new String();
}
