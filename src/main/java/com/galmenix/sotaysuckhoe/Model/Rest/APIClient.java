package com.galmenix.sotaysuckhoe.Model.Rest;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.galmenix.sotaysuckhoe.Model.Objects.Disease;
import com.galmenix.sotaysuckhoe.Model.Objects.FirstAid;
import com.galmenix.sotaysuckhoe.Model.Objects.Food;

import java.util.List;

public class APIClient {

    /**
     * Retrofit requires the base URL to end with "/". The relative endpoint paths are appended
     * beneath it.
     * The system property health.api can point it at another server, such as the stand-in.
     */
    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(System.getProperty("health.api", "https://api.example/health/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build();
    /**
     * Must stay after retrofit because field initializers run in declaration order. Placed
     * earlier, retrofit would still be null here.
     */
    ServiceAPI serviceAPI = retrofit.create(ServiceAPI.class);

    private static APIClient mInstance;

    public static APIClient getInstance() {
        if (mInstance == null) {
            mInstance = new APIClient();
        }
        return mInstance;
    }

    public ServiceAPI getService() {
        return serviceAPI;
    }


    /**
     * Returns an unsent Call, which the caller must execute or enqueue.
     */
    public Call<List<Food>> GetFoodList(long modified) {
        return serviceAPI.FoodList(modified);
    }

    public Call<List<Disease>> GetDiseaseListFromInternet(long modified) {
        return serviceAPI.DiseaseList(modified);
    }


    public Call<List<FirstAid>> GetFirstAidFromInternet(long modified) {
        return serviceAPI.FirstAidList(modified);
    }
}
