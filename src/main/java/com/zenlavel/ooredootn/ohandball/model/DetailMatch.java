/*
 * Models one entry of a match's "detail" array and offers three static readers over that array.
 * init copies every known key into string fields. getListComments wraps all entries,
 * getListCommentsByMatchID keeps those whose id_match equals a given value, and getCommentByID
 * returns the first entry with a given id. Each reader walks the JSON array from the start and
 * builds fresh objects on every call, so nothing is cached between calls. The two list readers
 * return ArrayList<Object> whose elements are DetailMatch instances, so callers cast them.
 */
package com.zenlavel.ooredootn.ohandball.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DetailMatch {

    /**
     * Keys looked up by init; each maps to the field with the same spelling.
     */
    public static final String ID = "id";
    public static final String ID_MATCH = "id_match";
    public static final String MINUTE_PLUS = "minutePlus";
    public static final String MINUTE_JOUEE = "minuteJouee";
    public static final String CARTE_JAUNE = "carteJaune";
    public static final String CARTE_ROUGE = "carteRouge";
    public static final String BUT = "but";
    public static final String DESCRIPTION_AR = "descriptionar";
    public static final String DESCRIPTION_FR = "descriptionfr";
    public static final String TYPE = "type";
    public static final String UPDATE_VERSION = "updateversion";
    public static final String PUB_IMAGE = "pub_image";
    public static final String PUB_URL = "pub_url";
    public static final String DELETE = "delete";
    public static final String REMPLACEMENT = "remplacement";
    public static final String BLESSURE = "blessure";
    public static final String PENALTY = "penalty";
    public static final String DEUX_MINUTES = "deuxMinutes";


    /**
     * Every value, counts and flags included, is held as the text received; nothing is parsed
     * here.
     */
    private String id;
    private String id_match;
    private String minuteJouee;
    private String minutePlus;
    private String carteJaune;
    private String carteRouge;
    private String but;
    private String descriptionfr;
    private String descriptionar;
    private String type;
    private String pub_image;
    private String pub_url;
    private String delete;
    private String updateversion;
    private String remplacement;
    private String blessure;
    private String penalty;
    private String deuxMinutes;



    /**
     * Uses optString throughout, so an absent key becomes an empty string and never null. The
     * setters are independent, so their order has no effect.
     */
    public void init(JSONObject detailMatchJsonObject) {
        setId(detailMatchJsonObject.optString(ID));
        setRemplacement(detailMatchJsonObject.optString(REMPLACEMENT));
        setBlessure(detailMatchJsonObject.optString(BLESSURE));
        setPenalty(detailMatchJsonObject.optString(PENALTY));
        setDeuxMinutes(detailMatchJsonObject.optString(DEUX_MINUTES));

        setId_match(detailMatchJsonObject.optString(ID_MATCH));
        setMinuteJouee(detailMatchJsonObject.optString(MINUTE_JOUEE));
        setCarteRouge(detailMatchJsonObject.optString(CARTE_ROUGE));
        setCarteJaune(detailMatchJsonObject.optString(CARTE_JAUNE));
        setBut(detailMatchJsonObject.optString(BUT));
        setDescriptionar(detailMatchJsonObject.optString(DESCRIPTION_AR));
        setDescriptionfr(detailMatchJsonObject.optString(DESCRIPTION_FR));
        setType(detailMatchJsonObject.optString(TYPE));
        setPub_image(detailMatchJsonObject.optString(PUB_IMAGE));
        setPub_url(detailMatchJsonObject.optString(PUB_URL));
        setDelete(detailMatchJsonObject.optString(DELETE));
        setUpdateversion(detailMatchJsonObject.optString(UPDATE_VERSION));
        setMinutePlus(detailMatchJsonObject.optString(MINUTE_PLUS));
    }

    /**
     * Returns a new list on each call, with entries in array order.
     */
    public static ArrayList<Object> getListComments(JSONObject detailMatchJsonObject) {
        ArrayList<Object> myData = new ArrayList<>();

// A null argument yields an empty list.
if(detailMatchJsonObject !=null)
{
    // If the "detail" key is absent, optJSONArray returns null and the length() call below throws.
    // An empty array yields an empty list.
    JSONArray detailsObjectArray = detailMatchJsonObject.optJSONArray("detail");
    if (detailsObjectArray.length() > 0) {
        for (int i = 0; i < detailsObjectArray.length(); i++) {
            // An array element that is not a JSON object comes back null from optJSONObject, and
            // init then throws a NullPointerException.
            JSONObject crntDetail = detailsObjectArray.optJSONObject(i);
            DetailMatch mDetailMatch = new DetailMatch();
            mDetailMatch.init(crntDetail);
            myData.add(mDetailMatch);
        }
    }
}
        return myData;
    }


    /**
     * Requires a non-null object with a "detail" array. Matching uses String.equals on the stored
     * id_match, so a null argument matches nothing, while an empty string matches entries that
     * lack the key. Kept entries stay in array order.
     */
    public static ArrayList<Object> getListCommentsByMatchID(String id_match, JSONObject detailMatchJsonObject) {
        ArrayList<Object> myData = new ArrayList<>();

        JSONArray detailsObjectArray = detailMatchJsonObject.optJSONArray("detail");
        for (int i = 0; i < detailsObjectArray.length(); i++) {
            JSONObject crntDetail = detailsObjectArray.optJSONObject(i);
            DetailMatch mDetailMatch = new DetailMatch();
            mDetailMatch.init(crntDetail);
            // Every entry is fully parsed before this test, including those that are discarded.
            if (mDetailMatch.getId_match().equals(id_match))
                myData.add(mDetailMatch);
        }
        return myData;
    }


    /**
     * Returns the first entry whose id equals detail_match_id, scanning in array order, so later
     * entries with the same id are never reached. The object passed in must be non-null and hold a
     * "detail" array.
     */
    public static DetailMatch getCommentByID(String detail_match_id, JSONObject detailMatchJsonObject) {
        DetailMatch mDetailMatch = null;

        JSONArray detailsObjectArray = detailMatchJsonObject.optJSONArray("detail");
        for (int i = 0; i < detailsObjectArray.length(); i++) {
            JSONObject crntDetail = detailsObjectArray.optJSONObject(i);
            mDetailMatch = new DetailMatch();
            mDetailMatch.init(crntDetail);
            if (mDetailMatch.getId().equals(detail_match_id))
                return mDetailMatch;
        }

        // Returns an explicit null rather than mDetailMatch, which by this point holds the last
        // non-matching entry built in the loop.
        return null;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId_match() {
        return id_match;
    }

    public void setId_match(String id_match) {
        this.id_match = id_match;
    }

    public String getMinuteJouee() {
        return minuteJouee;
    }

    public void setMinuteJouee(String minuteJouee) {
        this.minuteJouee = minuteJouee;
    }

    public String getMinutePlus() {
        return minutePlus;
    }

    public void setMinutePlus(String minutePlus) {
        this.minutePlus = minutePlus;
    }

    public String getCarteJaune() {
        return carteJaune;
    }

    public void setCarteJaune(String carteJaune) {
        this.carteJaune = carteJaune;
    }

    public String getCarteRouge() {
        return carteRouge;
    }

    public void setCarteRouge(String carteRouge) {
        this.carteRouge = carteRouge;
    }

    public String getBut() {
        return but;
    }

    public void setBut(String but) {
        this.but = but;
    }

    public String getDescriptionfr() {
        return descriptionfr;
    }

    public void setDescriptionfr(String descriptionfr) {
        this.descriptionfr = descriptionfr;
    }

    public String getDescriptionar() {
        return descriptionar;
    }

    public void setDescriptionar(String descriptionar) {
        this.descriptionar = descriptionar;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPub_image() {
        return pub_image;
    }

    public void setPub_image(String pub_image) {
        this.pub_image = pub_image;
    }

    public String getPub_url() {
        return pub_url;
    }

    public void setPub_url(String pub_url) {
        this.pub_url = pub_url;
    }

    public String getDelete() {
        return delete;
    }

    public void setDelete(String delete) {
        this.delete = delete;
    }

    public String getUpdateversion() {
        return updateversion;
    }

    public void setUpdateversion(String updateversion) {
        this.updateversion = updateversion;
    }

    public String getRemplacement() {
        return remplacement;
    }

    public void setRemplacement(String remplacement) {
        this.remplacement = remplacement;
    }

    public String getBlessure() {
        return blessure;
    }

    public void setBlessure(String blessure) {
        this.blessure = blessure;
    }

    public String getPenalty() {
        return penalty;
    }

    public void setPenalty(String penalty) {
        this.penalty = penalty;
    }

    public String getDeuxMinutes() {
        return deuxMinutes;
    }

    public void setDeuxMinutes(String deuxMinutes) {
        this.deuxMinutes = deuxMinutes;
    }
}
