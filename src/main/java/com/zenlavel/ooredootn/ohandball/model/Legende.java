/*
 * Turns the "legendes" array of a JSON document into Legende objects, each holding an id, French
 * and Arabic titles and content, an image and a URL. getLegendesList creates one Legende per array
 * element and fills it through init, which copies each field from its key. Missing keys become
 * empty strings through optString.
 */
package com.zenlavel.ooredootn.ohandball.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Legende {
    private String id,titrefr,titrear,contentfr,contentar,legende_image, legende_url;

    public static final String ID="id", TITRE_FR="titrefr", TITRE_AR="titrear", CONTENT_FR="contentfr", CONTENT_AR="contentar", LEGENDE_IMAGE="legende_image", LEGENDE_URL="legende_url";

    /**
     * Copies the seven keys named by the constants above through the setters; the order of the
     * calls does not matter because each setter stores its value unchanged.
     */
    public void init(JSONObject legendeJsonObject) {
        setId(legendeJsonObject.optString(ID));
        setTitrefr(legendeJsonObject.optString(TITRE_FR));
        setTitrear(legendeJsonObject.optString(TITRE_AR));
        setContentar(legendeJsonObject.optString(CONTENT_AR));
        setContentfr(legendeJsonObject.optString(CONTENT_FR));
        setLegende_image(legendeJsonObject.optString(LEGENDE_IMAGE));
        setLegende_url(legendeJsonObject.optString(LEGENDE_URL));
    }
    /**
     * Returns an empty list when the input is null; otherwise one Legende per element of the
     * "legendes" array, in array order.
     */
    public static ArrayList<Legende> getLegendesList(JSONObject legendesJsonObjectFile) {
        ArrayList<Legende> myData= new ArrayList<Legende>();
        if(legendesJsonObjectFile!=null) {
            JSONArray legendesJsonArray = legendesJsonObjectFile.optJSONArray("legendes");
            for (int i=0;i<legendesJsonArray.length(); i++) {
                JSONObject crntLegendeJson = legendesJsonArray.optJSONObject(i);
                Legende mLegende = new Legende();
                mLegende.init(crntLegendeJson);
                myData.add(mLegende);
            }
        }
        return myData ;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getTitrefr() {
        return titrefr;
    }
    public void setTitrefr(String titrefr) {
        this.titrefr = titrefr;
    }
    public String getTitrear() {
        return titrear;
    }
    public void setTitrear(String titrear) {
        this.titrear = titrear;
    }
    public String getContentfr() {
        return contentfr;
    }
    public void setContentfr(String contentfr) {
        this.contentfr = contentfr;
    }
    public String getContentar() {
        return contentar;
    }
    public void setContentar(String contentar) {
        this.contentar = contentar;
    }
    public String getLegende_image() {
        return legende_image;
    }
    public void setLegende_image(String legende_image) {
        this.legende_image = legende_image;
    }
    public String getLegende_url() {
        return legende_url;
    }
    public void setLegende_url(String legende_url) {
        this.legende_url = legende_url;
    }
}
