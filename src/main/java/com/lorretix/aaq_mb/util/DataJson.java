/*
 * Builds DataJson records from JSON objects holding "name" and "id" strings, optionally with the
 * "cat" array.
 */
package com.lorretix.aaq_mb.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataJson{

    public String name;
    public String id;
    public JSONArray cat_data;

    public static DataJson frmJson(JSONObject jsb){
        DataJson dtj=new DataJson();

        // On a missing or mistyped key, the exception is printed and the partly filled object is
        // still returned, so the later fields stay null.
        try {
            dtj.name=jsb.getString("name");
            dtj.id=jsb.getString("id");
            dtj.cat_data=jsb.getJSONArray("cat");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dtj;
    }


    public static DataJson frmJsonNoCat(JSONObject jsb){
        DataJson dtj=new DataJson();

        // This variant never sets cat_data, so it stays null.
        try {
            dtj.name=jsb.getString("name");
            dtj.id=jsb.getString("id");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dtj;
    }
}
