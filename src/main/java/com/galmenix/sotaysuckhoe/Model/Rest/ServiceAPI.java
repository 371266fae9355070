/*
 * Declares the GET calls that APIClient's Retrofit instance implements, sending the long as the
 * modified query parameter; Gson parses each body into a list of one model class.
 */
package com.galmenix.sotaysuckhoe.Model.Rest;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import com.galmenix.sotaysuckhoe.Model.Objects.Disease;
import com.galmenix.sotaysuckhoe.Model.Objects.FirstAid;
import com.galmenix.sotaysuckhoe.Model.Objects.Food;

import java.util.List;

public interface ServiceAPI {

    /**
     * The path has no leading slash, so Retrofit appends it beneath the base URL's own path.
     */
    @GET("api/getFoods.php")
    Call<List<Food>> FoodList(@Query("modified") long modified);

    @GET("api/getDisease.php")
    Call<List<Disease>> DiseaseList(@Query("modified") long modified);

    @GET("api/getFirstAid.php")
    Call<List<FirstAid>> FirstAidList(@Query("modified") long modified);
}
