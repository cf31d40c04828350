/*
 * Parses a JSON string and logs its top-level keys. It then takes the object under "info" and
 * records, in the shared static list collectedKeys, the key names of that object and of each value
 * nested inside it. A JSONException ends the walk and is only logged, so keys gathered before the
 * error stay in the list.
 */
package com.brabetia.e_community.utils;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonKeyAnalyzer {

    // 已知键的集合
    public static String KNOWN_KEYS[] = {"info","status","error"};


    /**
     * Nothing here clears this list, so entries from every call pile up. Each entry is a names
     * array rendered as text, such as ["a","b"].
     */
    public static List<String> collectedKeys = new ArrayList<>();
    public static void analyzeJson(String jsonString) {
        Log.d("JSON","analyzMede"+jsonString);
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Log.d("JSONS",""+key);
            }
            JSONObject data = jsonObject.getJSONObject("info");


            // The key names of info itself are recorded only when it has two or more keys.
            if(data.length()>1){
                collectedKeys.add(data.names().toString());
            }
            Iterator<String> data_iterator = data.keys();
            while (data_iterator.hasNext()){
                String key = data_iterator.next();
                Log.d("JSONS",""+key);
                Log.d("JSONS",""+data.get(key));
                Log.d("JSONS",""+data.get(key).getClass());
                Log.d("JSONS","isarray"+data.get(key).getClass().isArray());
                if(data.get(key).toString().length()>0){
                    // A value counts as an array when its text starts with "[", and then only the
                    // first element's key names are recorded. An empty array, or a value that is
                    // not an object, throws and ends the walk.
                    if((data.get(key).toString().substring(0,1).equals("["))){
                        JSONArray array = data.getJSONArray(key);
                        Log.d("JSONS","是array");
                        JSONObject object = array.getJSONObject(0);

                        collectedKeys.add(object.names().toString());

                    }else{
                        Log.d("JSONS","不是array");
                        JSONObject object = data.getJSONObject(key);

                        collectedKeys.add(object.names().toString());
                    }
                }
            }
        }catch (JSONException e){
            Log.d("JSONS","data数据解析异常");
        }

        for(int i = 0;i<collectedKeys.size();i++){
            Log.d("JSONS","data数据"+collectedKeys.get(i));
        }




    }
}
