package com.jalrivel.zepetooyun;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.jalrivel.zepetooyun.Utils.CustomUtils;
import com.jalrivel.zepetooyun.Utils.PageModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Application entry: starts both ad SDKs and fetches the remote config that every screen reads
 * back through CustomUtils preferences.
 */
public class MyApp extends MultiDexApplication {

    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // The completion callback is empty, so nothing waits for AdMob to finish initialising
        // before ads are requested.
        MobileAds.initialize(this, initializationStatus -> {});
        AudienceNetworkAds.initialize(this);
        // The queue must exist before getData, which adds the request to it.
        mRequestQueue = Volley.newRequestQueue(this);
        // The fetch is asynchronous; the first activity may start and read preferences before any
        // response arrives, getting old or default values.
        getData();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs secondary dex files as early as possible, before onCreate runs and touches
        // classes that may live in them.
        MultiDex.install(this);
    }

    /**
     * Downloads the JSON config and copies it into preferences. Nothing is cleared first, so keys
     * from an earlier successful run stay until overwritten.
     */
    protected void getData() {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, CustomUtils.JSON_LINK,null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        // One try covers every section, so a missing key or wrong type stops at
                        // that point; sections written before it are already saved, later ones
                        // keep old values.
                        try {
                            // Activity1 to Activity3 share the same ten fields; getString and
                            // getBoolean throw when a field is absent, and getBoolean also accepts
                            // the strings "true" and "false".
                            JSONObject object = response.getJSONObject("Activity1");
                            CustomUtils.setStringPref(getApplicationContext(),"PREF_ACTIVITY1_NetworkAds", object.getString("NetworkAds"));
                            CustomUtils.setStringPref(getApplicationContext(),"PREF_ACTIVITY1_banner_admob", object.getString("banner_admob"));
                            CustomUtils.setStringPref(getApplicationContext(),"PREF_ACTIVITY1_interstitial_admob", object.getString("interstitial_admob"));
                            CustomUtils.setStringPref(getApplicationContext(),"PREF_ACTIVITY1_native_admob", object.getString("native_admob"));
                            CustomUtils.setStringPref(getApplicationContext(),"PREF_ACTIVITY1_banner_facebook", object.getString("banner_facebook"));
                            CustomUtils.setStringPref(getApplicationContext(),"PREF_ACTIVITY1_interstitial_facebook", object.getString("interstitial_facebook"));
                            CustomUtils.setStringPref(getApplicationContext(),"PREF_ACTIVITY1_native_facebook", object.getString("native_facebook"));
                            CustomUtils.setBooleanPref(getApplicationContext(),"PREF_ACTIVITY1_show_banner", object.getBoolean("show_banner"));
                            CustomUtils.setBooleanPref(getApplicationContext(),"PREF_ACTIVITY1_show_interstitial", object.getBoolean("show_interstitial"));
                            CustomUtils.setBooleanPref(getApplicationContext(),"PREF_ACTIVITY1_show_native", object.getBoolean("show_native"));

                            object = response.getJSONObject("Activity2");
                            CustomUtils.setStringPref(getApplicationContext(),"PREF_ACTIVITY2_NetworkAds", object.getString("NetworkAds"));
                            CustomUtils.setStringPref(getApplicationContext(),"PREF_ACTIVITY2_banner_admob", object.getString("banner_admob"));
                            CustomUtils.setStringPref(getApplicationContext(),"PREF_ACTIVITY2_interstitial_admob", object.getString("interstitial_admob"));
                            CustomUtils.setStringPref(getApplicationContext(),"PREF_ACTIVITY2_native_admob", object.getString("native_admob"));
                            CustomUtils.setStringPref(getApplicationContext(),"PREF_ACTIVITY2_banner_facebook", object.getString("banner_facebook"));
                            CustomUtils.setStringPref(getApplicationContext(),"PREF_ACTIVITY2_interstitial_facebook", object.getString("interstitial_facebook"));
                            CustomUtils.setStringPref(getApplicationContext(),"PREF_ACTIVITY2_native_facebook", object.getString("native_facebook"));
                            CustomUtils.setBooleanPref(getApplicationContext(),"PREF_ACTIVITY2_show_banner", object.getBoolean("show_banner"));
                            CustomUtils.setBooleanPref(getApplicationContext(),"PREF_ACTIVITY2_show_interstitial", object.getBoolean("show_interstitial"));
                            CustomUtils.setBooleanPref(getApplicationContext(),"PREF_ACTIVITY2_show_native", object.getBoolean("show_native"));
                            // Only Activity2 carries these two extra fields, so its JSON must
                            // include them or Activity3 and Activity4 are never refreshed.
                            CustomUtils.setStringPref(getApplicationContext(),"PREF_ACTIVITY2_more_apps_link", object.getString("more_apps_link"));
                            CustomUtils.setStringPref(getApplicationContext(),"PREF_ACTIVITY2_policy", object.getString("policy"));

                            object = response.getJSONObject("Activity3");
                            CustomUtils.setStringPref(getApplicationContext(),"PREF_ACTIVITY3_NetworkAds", object.getString("NetworkAds"));
                            CustomUtils.setStringPref(getApplicationContext(),"PREF_ACTIVITY3_banner_admob", object.getString("banner_admob"));
                            CustomUtils.setStringPref(getApplicationContext(),"PREF_ACTIVITY3_interstitial_admob", object.getString("interstitial_admob"));
                            CustomUtils.setStringPref(getApplicationContext(),"PREF_ACTIVITY3_native_admob", object.getString("native_admob"));
                            CustomUtils.setStringPref(getApplicationContext(),"PREF_ACTIVITY3_banner_facebook", object.getString("banner_facebook"));
                            CustomUtils.setStringPref(getApplicationContext(),"PREF_ACTIVITY3_interstitial_facebook", object.getString("interstitial_facebook"));
                            CustomUtils.setStringPref(getApplicationContext(),"PREF_ACTIVITY3_native_facebook", object.getString("native_facebook"));
                            CustomUtils.setBooleanPref(getApplicationContext(),"PREF_ACTIVITY3_show_banner", object.getBoolean("show_banner"));
                            CustomUtils.setBooleanPref(getApplicationContext(),"PREF_ACTIVITY3_show_interstitial", object.getBoolean("show_interstitial"));
                            CustomUtils.setBooleanPref(getApplicationContext(),"PREF_ACTIVITY3_show_native", object.getBoolean("show_native"));

                            object = response.getJSONObject("Activity4");
                            CustomUtils.setStringPref(getApplicationContext(),"PREF_ACTIVITY4_NetworkAds", object.getString("NetworkAds"));
                            CustomUtils.setStringPref(getApplicationContext(),"PREF_ACTIVITY4_banner_admob", object.getString("banner_admob"));
                            CustomUtils.setStringPref(getApplicationContext(),"PREF_ACTIVITY4_interstitial_admob", object.getString("interstitial_admob"));
                            CustomUtils.setStringPref(getApplicationContext(),"PREF_ACTIVITY4_native_admob", object.getString("native_admob"));
                            CustomUtils.setStringPref(getApplicationContext(),"PREF_ACTIVITY4_banner_facebook", object.getString("banner_facebook"));
                            CustomUtils.setStringPref(getApplicationContext(),"PREF_ACTIVITY4_interstitial_facebook", object.getString("interstitial_facebook"));
                            CustomUtils.setStringPref(getApplicationContext(),"PREF_ACTIVITY4_native_facebook", object.getString("native_facebook"));
                            CustomUtils.setBooleanPref(getApplicationContext(),"PREF_ACTIVITY4_show_banner", object.getBoolean("show_banner"));
                            CustomUtils.setBooleanPref(getApplicationContext(),"PREF_ACTIVITY4_show_interstitial", object.getBoolean("show_interstitial"));
                            CustomUtils.setBooleanPref(getApplicationContext(),"PREF_ACTIVITY4_show_native", object.getBoolean("show_native"));

                            // Activity4 also needs a "data" array; the count is saved before the
                            // items are parsed, so it can disagree with the stored list if an item
                            // fails.
                            JSONArray array = object.getJSONArray("data");
                            CustomUtils.setIntPref(getApplicationContext(),"Activity4TotalItems", array.length());
                            ArrayList<Object> itemList = new ArrayList<>();
                            // Each item repeats the ad fields plus its own page content; an empty
                            // array stores a count of 0 and an empty list.
                            for (int i = 0; i < array.length(); i++) {

                                JSONObject jsonObject = array.getJSONObject(i);
                                PageModel model = new PageModel();
                                model.setNetworkAds(jsonObject.getString("NetworkAds"));
                                model.setAdmobBanner(jsonObject.getString("banner_admob"));
                                model.setAdmobInterstitial(jsonObject.getString("interstitial_admob"));
                                model.setAdmobNative(jsonObject.getString("native_admob"));
                                model.setFbBanner(jsonObject.getString("banner_facebook"));
                                model.setFbInterstitial(jsonObject.getString("interstitial_facebook"));
                                model.setFbNative(jsonObject.getString("native_facebook"));
                                model.setShowBanner(jsonObject.getBoolean("show_banner"));
                                model.setShowInterstitial(jsonObject.getBoolean("show_interstitial"));
                                model.setShowNative(jsonObject.getBoolean("show_native"));
                                model.setImage(jsonObject.getString("image"));
                                model.setTitle(jsonObject.getString("title"));
                                model.setContent(jsonObject.getString("content"));
                                model.setButtonTitle(jsonObject.getString("button_title"));
                                model.setButtonLink(jsonObject.getString("button_link"));
                                // Position is the array index, so items keep the order they had in
                                // the JSON.
                                model.setPosition(i);
                                itemList.add(model);
                            }

                            // The list is written only after every item parsed; one bad item
                            // leaves the previous list in place.
                            CustomUtils.setListObject(getApplicationContext(),"Activity4List",itemList);

                        } catch (JSONException e) {
                            // Parse errors are only logged; the app continues with whatever
                            // preferences were stored before.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures are only logged and not retried; stored preferences stay as
                // they were.
                error.printStackTrace();
            }
        });
        mRequestQueue.add(request);
    }
}
