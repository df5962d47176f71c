/*
 * Runs once per app process: it starts the AdMob and Audience Network SDKs, creates a Volley queue
 * and sends one GET request to CustomUtils.JSON_LINK. The JSON response is copied into
 * preferences, one section per screen from ACTIVITY1 to ACTIVITY4, which screens read back through
 * CustomUtils getters, as MainActivity does for ACTIVITY1; the ACTIVITY4 section also carries a
 * data array saved as a list of PageModel objects. The request is asynchronous, so a screen that
 * opens before the reply arrives sees whatever was stored earlier. Nothing is retried: a network
 * error or a missing key leaves some or all preferences at their previous values.
 */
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

public class MyApp extends MultiDexApplication {

    /**
     * Created in onCreate before getData runs; getData adds to it, so that order must be kept.
     */
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // The completion callback is empty, so startup does not wait for initialization before the
        // config request is sent.
        MobileAds.initialize(this, initializationStatus -> {});
        AudienceNetworkAds.initialize(this);
        mRequestQueue = Volley.newRequestQueue(this);
        getData();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Sends one GET with no request body; Volley calls the listener or the error listener on the
     * main thread. Values are written key by key as they are parsed, so there is no single commit
     * for the whole response.
     */
    protected void getData() {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, CustomUtils.JSON_LINK,null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            // getJSONObject throws if the section is missing or not an object,
                            // which skips every write that follows, including all later sections.
                            JSONObject object = response.getJSONObject(CustomUtils.JSON_ACTIVITY1);
                            CustomUtils.setStringPref(getApplicationContext(),CustomUtils.PREF_ACTIVITY1_NETWORK, object.getString(CustomUtils.JSON_ACTIVITY1_NETWORK));
                            CustomUtils.setStringPref(getApplicationContext(),CustomUtils.PREF_ACTIVITY1_ADMOB_BANNER, object.getString(CustomUtils.JSON_ACTIVITY1_ADMOB_BANNER));
                            CustomUtils.setStringPref(getApplicationContext(),CustomUtils.PREF_ACTIVITY1_ADMOB_INTER, object.getString(CustomUtils.JSON_ACTIVITY1_ADMOB_INTER));
                            CustomUtils.setStringPref(getApplicationContext(),CustomUtils.PREF_ACTIVITY1_ADMOB_NATIVE, object.getString(CustomUtils.JSON_ACTIVITY1_ADMOB_NATIVE));
                            CustomUtils.setStringPref(getApplicationContext(),CustomUtils.PREF_ACTIVITY1_FB_BANNER, object.getString(CustomUtils.JSON_ACTIVITY1_FB_BANNER));
                            CustomUtils.setStringPref(getApplicationContext(),CustomUtils.PREF_ACTIVITY1_FB_INTER, object.getString(CustomUtils.JSON_ACTIVITY1_FB_INTER));
                            CustomUtils.setStringPref(getApplicationContext(),CustomUtils.PREF_ACTIVITY1_FB_NATIVE, object.getString(CustomUtils.JSON_ACTIVITY1_FB_NATIVE));
                            // getBoolean accepts a JSON boolean or the strings "true" and "false"
                            // in any case; any other value throws and ends parsing here.
                            CustomUtils.setBooleanPref(getApplicationContext(),CustomUtils.PREF_ACTIVITY1_SHOW_BANNER, object.getBoolean(CustomUtils.JSON_ACTIVITY1_SHOW_BANNER));
                            CustomUtils.setBooleanPref(getApplicationContext(),CustomUtils.PREF_ACTIVITY1_SHOW_INTER, object.getBoolean(CustomUtils.JSON_ACTIVITY1_SHOW_INTER));
                            CustomUtils.setBooleanPref(getApplicationContext(),CustomUtils.PREF_ACTIVITY1_NATIVE, object.getBoolean(CustomUtils.JSON_ACTIVITY1_NATIVE));

                            // The same variable is reused for each section, so the reads below
                            // always come from the section assigned most recently.
                            object = response.getJSONObject(CustomUtils.JSON_ACTIVITY2);
                            CustomUtils.setStringPref(getApplicationContext(),CustomUtils.PREF_ACTIVITY2_NETWORK, object.getString(CustomUtils.JSON_ACTIVITY2_NETWORK));
                            CustomUtils.setStringPref(getApplicationContext(),CustomUtils.PREF_ACTIVITY2_ADMOB_BANNER, object.getString(CustomUtils.JSON_ACTIVITY2_ADMOB_BANNER));
                            CustomUtils.setStringPref(getApplicationContext(),CustomUtils.PREF_ACTIVITY2_ADMOB_INTER, object.getString(CustomUtils.JSON_ACTIVITY2_ADMOB_INTER));
                            CustomUtils.setStringPref(getApplicationContext(),CustomUtils.PREF_ACTIVITY2_ADMOB_NATIVE, object.getString(CustomUtils.JSON_ACTIVITY2_ADMOB_NATIVE));
                            CustomUtils.setStringPref(getApplicationContext(),CustomUtils.PREF_ACTIVITY2_FB_BANNER, object.getString(CustomUtils.JSON_ACTIVITY2_FB_BANNER));
                            CustomUtils.setStringPref(getApplicationContext(),CustomUtils.PREF_ACTIVITY2_FB_INTER, object.getString(CustomUtils.JSON_ACTIVITY2_FB_INTER));
                            CustomUtils.setStringPref(getApplicationContext(),CustomUtils.PREF_ACTIVITY2_FB_NATIVE, object.getString(CustomUtils.JSON_ACTIVITY2_FB_NATIVE));
                            CustomUtils.setBooleanPref(getApplicationContext(),CustomUtils.PREF_ACTIVITY2_SHOW_BANNER, object.getBoolean(CustomUtils.JSON_ACTIVITY2_SHOW_BANNER));
                            CustomUtils.setBooleanPref(getApplicationContext(),CustomUtils.PREF_ACTIVITY2_SHOW_INTER, object.getBoolean(CustomUtils.JSON_ACTIVITY2_SHOW_INTER));
                            CustomUtils.setBooleanPref(getApplicationContext(),CustomUtils.PREF_ACTIVITY2_NATIVE, object.getBoolean(CustomUtils.JSON_ACTIVITY2_NATIVE));
                            // Only the ACTIVITY2 section has its more-apps and policy strings
                            // read; the other sections have no such keys read.
                            CustomUtils.setStringPref(getApplicationContext(),CustomUtils.PREF_ACTIVITY2_MORE_APPS, object.getString(CustomUtils.JSON_ACTIVITY2_MORE_APPS));
                            CustomUtils.setStringPref(getApplicationContext(),CustomUtils.PREF_ACTIVITY2_POLICY, object.getString(CustomUtils.JSON_ACTIVITY2_POLICY));

                            object = response.getJSONObject(CustomUtils.JSON_ACTIVITY3);
                            CustomUtils.setStringPref(getApplicationContext(),CustomUtils.PREF_ACTIVITY3_NETWORK, object.getString(CustomUtils.JSON_ACTIVITY3_NETWORK));
                            CustomUtils.setStringPref(getApplicationContext(),CustomUtils.PREF_ACTIVITY3_ADMOB_BANNER, object.getString(CustomUtils.JSON_ACTIVITY3_ADMOB_BANNER));
                            CustomUtils.setStringPref(getApplicationContext(),CustomUtils.PREF_ACTIVITY3_ADMOB_INTER, object.getString(CustomUtils.JSON_ACTIVITY3_ADMOB_INTER));
                            CustomUtils.setStringPref(getApplicationContext(),CustomUtils.PREF_ACTIVITY3_ADMOB_NATIVE, object.getString(CustomUtils.JSON_ACTIVITY3_ADMOB_NATIVE));
                            CustomUtils.setStringPref(getApplicationContext(),CustomUtils.PREF_ACTIVITY3_FB_BANNER, object.getString(CustomUtils.JSON_ACTIVITY3_FB_BANNER));
                            CustomUtils.setStringPref(getApplicationContext(),CustomUtils.PREF_ACTIVITY3_FB_INTER, object.getString(CustomUtils.JSON_ACTIVITY3_FB_INTER));
                            CustomUtils.setStringPref(getApplicationContext(),CustomUtils.PREF_ACTIVITY3_FB_NATIVE, object.getString(CustomUtils.JSON_ACTIVITY3_FB_NATIVE));
                            CustomUtils.setBooleanPref(getApplicationContext(),CustomUtils.PREF_ACTIVITY3_SHOW_BANNER, object.getBoolean(CustomUtils.JSON_ACTIVITY3_SHOW_BANNER));
                            CustomUtils.setBooleanPref(getApplicationContext(),CustomUtils.PREF_ACTIVITY3_SHOW_INTER, object.getBoolean(CustomUtils.JSON_ACTIVITY3_SHOW_INTER));
                            CustomUtils.setBooleanPref(getApplicationContext(),CustomUtils.PREF_ACTIVITY3_NATIVE, object.getBoolean(CustomUtils.JSON_ACTIVITY3_NATIVE));

                            object = response.getJSONObject(CustomUtils.JSON_ACTIVITY4);
                            CustomUtils.setStringPref(getApplicationContext(),CustomUtils.PREF_ACTIVITY4_NETWORK, object.getString(CustomUtils.JSON_ACTIVITY4_NETWORK));
                            CustomUtils.setStringPref(getApplicationContext(),CustomUtils.PREF_ACTIVITY4_ADMOB_BANNER, object.getString(CustomUtils.JSON_ACTIVITY4_ADMOB_BANNER));
                            CustomUtils.setStringPref(getApplicationContext(),CustomUtils.PREF_ACTIVITY4_ADMOB_INTER, object.getString(CustomUtils.JSON_ACTIVITY4_ADMOB_INTER));
                            CustomUtils.setStringPref(getApplicationContext(),CustomUtils.PREF_ACTIVITY4_ADMOB_NATIVE, object.getString(CustomUtils.JSON_ACTIVITY4_ADMOB_NATIVE));
                            CustomUtils.setStringPref(getApplicationContext(),CustomUtils.PREF_ACTIVITY4_FB_BANNER, object.getString(CustomUtils.JSON_ACTIVITY4_FB_BANNER));
                            CustomUtils.setStringPref(getApplicationContext(),CustomUtils.PREF_ACTIVITY4_FB_INTER, object.getString(CustomUtils.JSON_ACTIVITY4_FB_INTER));
                            CustomUtils.setStringPref(getApplicationContext(),CustomUtils.PREF_ACTIVITY4_FB_NATIVE, object.getString(CustomUtils.JSON_ACTIVITY4_FB_NATIVE));
                            CustomUtils.setBooleanPref(getApplicationContext(),CustomUtils.PREF_ACTIVITY4_SHOW_BANNER, object.getBoolean(CustomUtils.JSON_ACTIVITY4_SHOW_BANNER));
                            CustomUtils.setBooleanPref(getApplicationContext(),CustomUtils.PREF_ACTIVITY4_SHOW_INTER, object.getBoolean(CustomUtils.JSON_ACTIVITY4_SHOW_INTER));
                            CustomUtils.setBooleanPref(getApplicationContext(),CustomUtils.PREF_ACTIVITY4_NATIVE, object.getBoolean(CustomUtils.JSON_ACTIVITY4_NATIVE));

                            // object still holds the ACTIVITY4 section here, so the data array is
                            // read from inside that section, not from the top level of the
                            // response.
                            JSONArray array = object.getJSONArray(CustomUtils.JSON_ACTIVITY4_DATA);
                            // The count is stored before any item is parsed, so if an item throws,
                            // the count reflects the new array while the saved list stays the old
                            // one. For an array of 3 items it is 3, and the items get positions 0,
                            // 1 and 2.
                            CustomUtils.setIntPref(getApplicationContext(),CustomUtils.JSON_TOTAL_ITEMS, array.length());
                            ArrayList<Object> itemList = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {

                                JSONObject jsonObject = array.getJSONObject(i);
                                PageModel model = new PageModel();
                                // Each item repeats the section's ad fields under the same
                                // JSON_ACTIVITY4 key names, so every page can carry its own
                                // network, unit ids and show flags.
                                model.setNetworkAds(jsonObject.getString(CustomUtils.JSON_ACTIVITY4_NETWORK));
                                model.setAdmobBanner(jsonObject.getString(CustomUtils.JSON_ACTIVITY4_ADMOB_BANNER));
                                model.setAdmobInterstitial(jsonObject.getString(CustomUtils.JSON_ACTIVITY4_ADMOB_INTER));
                                model.setAdmobNative(jsonObject.getString(CustomUtils.JSON_ACTIVITY4_ADMOB_NATIVE));
                                model.setFbBanner(jsonObject.getString(CustomUtils.JSON_ACTIVITY4_FB_BANNER));
                                model.setFbInterstitial(jsonObject.getString(CustomUtils.JSON_ACTIVITY4_FB_INTER));
                                model.setFbNative(jsonObject.getString(CustomUtils.JSON_ACTIVITY4_FB_NATIVE));
                                model.setShowBanner(jsonObject.getBoolean(CustomUtils.JSON_ACTIVITY4_SHOW_BANNER));
                                model.setShowInterstitial(jsonObject.getBoolean(CustomUtils.JSON_ACTIVITY4_SHOW_INTER));
                                model.setShowNative(jsonObject.getBoolean(CustomUtils.JSON_ACTIVITY4_NATIVE));
                                // Image, title, content and button fields are read as strings; a
                                // missing one throws like any other key.
                                model.setImage(jsonObject.getString(CustomUtils.JSON_ACTIVITY4_IMAGE));
                                model.setTitle(jsonObject.getString(CustomUtils.JSON_ACTIVITY4_TITLE));
                                model.setContent(jsonObject.getString(CustomUtils.JSON_ACTIVITY4_CONTENT));
                                model.setButtonTitle(jsonObject.getString(CustomUtils.JSON_ACTIVITY4_BUTTON_TITLE));
                                model.setButtonLink(jsonObject.getString(CustomUtils.JSON_ACTIVITY4_BUTTON_LINK));
                                // The position is the item's index in the JSON array, so it
                                // matches the order in which the list is saved.
                                model.setPosition(i);
                                itemList.add(model);
                            }

                            // The list is saved only after every item has parsed; one bad item
                            // skips this write and the stored list keeps its earlier contents.
                            CustomUtils.setListObject(getApplicationContext(),CustomUtils.JSON_ACTIVITY4_LIST,itemList);

                        } catch (JSONException e) {
                            // A parse failure is only printed; keys written before it keep their
                            // new values and the rest keep what was stored before.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error nothing is written, so all preferences keep the
                // values from an earlier successful fetch, if any.
                error.printStackTrace();
            }
        });
        // Adding the request to the queue is what sends it; the call returns at once and the
        // listeners above run later.
        mRequestQueue.add(request);
    }
}
