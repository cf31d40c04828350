/*
 * Handles the advert-configuration response on the welcome screen. It parses the JSON, rebuilds
 * the three shared picture-URL lists in AppState, and saves each advert's link, title and share
 * link to the activity's preferences. Each entry of arr_advert carries a slot number that picks
 * which list and key prefix its items use. After success or failure it sets configLoaded and calls
 * tryEnterMain, so the welcome activity hears back once for each response.
 */
package com.brabetia.e_community.activity;

import android.content.SharedPreferences;

import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.config.AppState;
import com.brabetia.e_community.json.JsonParser;
import com.brabetia.e_community.jsonbean.Advert_InfoBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class AdvertResponseCallback extends net.tsz.afinal.http.AjaxCallBack<String> {
    final WelcomeActivity activity;

    AdvertResponseCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t) {
        try {
            JSONObject object = new JSONObject(t);
            // This is parsed before the lists are touched, so a body without info or arr_advert
            // throws into the catch and leaves the lists from any earlier response as they were.
            JSONArray jsonArray = object.getJSONObject("info").getJSONArray("arr_advert");
            int i;
            JSONArray array;
            // Each list is emptied, or created on first use, so it holds only this response's
            // pictures, in the order the server sent them.
            if (AppState.names == null) {
                AppState.names = new ArrayList<>();
            } else {
                AppState.names.clear();
            }
            if (AppState.ids == null) {
                AppState.ids = new ArrayList<>();
            } else {
                AppState.ids.clear();
            }
            if (AppState.tags == null) {
                AppState.tags = new ArrayList<>();
            } else {
                AppState.tags.clear();
            }
            // One editor serves every slot, and each item is committed as soon as its keys are
            // put.
            SharedPreferences.Editor editor = this.activity.prefs.edit();
            for (i = 0; i < jsonArray.length(); i++) {
                JSONObject json_item = (JSONObject) jsonArray.get(i);
                // position arrives as a string, so "2" parses to 2. A non-numeric value throws and
                // ends the loop, keeping whatever was already added and committed.
                int position = Integer.parseInt(json_item.getString("position"));
                array = json_item.getJSONArray("arr_info");
                // Slot 1 feeds names, slot 2 feeds ids and slot 3 feeds tags. Any other slot
                // number matches no case, so its items are skipped.
                switch (position) {
                    case 1:
                        for (int j = 0; j < array.length(); j++) {
                            Advert_InfoBean.AdvItem advItem = (Advert_InfoBean.AdvItem) JsonParser.fromJson(array.get(j).toString(), new PushHomeAdToken(this).getType());
                            // Keys end with the item's index within its slot, so the second item
                            // gives E_COMMUNITY_PUSH_HOME_AD_URL1. Unlike slots 2 and 3, slot 1
                            // does not save the picture itself.
                            editor.putString("E_COMMUNITY_PUSH_HOME_AD_URL" + j, advItem.getUrl());
                            editor.putString("E_COMMUNITY_PUSH_HOME_AD_TITLE" + j, advItem.getTitle());
                            editor.putString("E_COMMUNITY_PUSH_HOME_AD_SHARE_URL" + j, advItem.getUrl_share());
                            editor.commit();
                            // Picture paths get the site root prefix from ApiUrls.withSiteRoot
                            // before they are listed.
                            AppState.names.add(ApiUrls.withSiteRoot(advItem.getPicture()));
                        }
                        break;
                    case 2:
                        for (int j = 0; j < array.length(); j++) {
                            Advert_InfoBean.AdvItem advItem = (Advert_InfoBean.AdvItem) JsonParser.fromJson(array.get(j).toString(), new TeamAdToken(this).getType());
                            editor.putString("E_COMMUNITY_PUSH_TEAM_AD" + j, advItem.getPicture());
                            editor.putString("E_COMMUNITY_PUSH_TEAM_AD_SHARE_URL" + j, advItem.getUrl_share());
                            editor.putString("E_COMMUNITY_PUSH_TEAM_AD_URL" + j, advItem.getUrl());
                            editor.putString("E_COMMUNITY_PUSH_TEAM_AD_TITLE" + j, advItem.getTitle());
                            editor.commit();
                            AppState.ids.add(ApiUrls.withSiteRoot(advItem.getPicture()));
                        }
                        break;
                    case 3:
                        for (int j = 0; j < array.length(); j++) {
                            Advert_InfoBean.AdvItem advItem = (Advert_InfoBean.AdvItem) JsonParser.fromJson(array.get(j).toString(), new RobAdToken(this).getType());
                            editor.putString("E_COMMUNITY_PUSH_ROB_AD" + j, advItem.getPicture());
                            editor.putString("E_COMMUNITY_PUSH_ROB_AD_URL" + j, advItem.getUrl());
                            editor.putString("E_COMMUNITY_PUSH_ROB_AD_SHARE_URL" + j, advItem.getUrl_share());
                            editor.putString("E_COMMUNITY_PUSH_ROB_AD_TITLE" + j, advItem.getTitle());
                            editor.commit();
                            AppState.tags.add(ApiUrls.withSiteRoot(advItem.getPicture()));
                        }
                        break;
                }
            }
        } catch (Exception e) {
        }
        // This is reached after success and after a caught exception alike, so the welcome flow
        // continues even when no adverts were loaded.
        this.activity.configLoaded = true;
        this.activity.tryEnterMain();
    }

    @Override
    public void onFailure(Throwable t, int strMsg, String errorMsg) {
        // A failed request leaves the AppState lists and the saved keys from earlier runs
        // untouched, but it still lets the welcome flow go on.
        super.onFailure(t, strMsg, errorMsg);
        this.activity.configLoaded = true;
        this.activity.tryEnterMain();
    }
}
