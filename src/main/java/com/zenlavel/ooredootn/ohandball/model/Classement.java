/*
 * Flattens a standings JSON object into one list of Classement rows. getListClassements walks the
 * "groupe" array and reads each group's French and Arabic names. It then builds one row per entry
 * of that group's "equipe" array through init and stamps the row with those group names. Rows keep
 * feed order, group by group, with no sorting, and every table value, counts included, stays a
 * string as received.
 */
package com.zenlavel.ooredootn.ohandball.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Classement {

    /**
     * Keys looked up in each team entry by init, each copied into the field of matching name.
     */
    public static final String CLASSEMENT = "classement";
    public static final String NAME_FR = "namefr";
    public static final String NAME_AR = "namear";
    public static final String ID = "id";
    public static final String J = "J";
    public static final String G = "G";
    public static final String N = "N";
    public static final String P = "P";
    public static final String BP = "BP";
    public static final String BC = "BC";
    public static final String PTS = "PTS";
    public static final String PLUS_S = "+/-";
    /**
     * Same key as NAME_FR; only the level differs, since these two are looked up on the group
     * object and NAME_FR on each team entry.
     */
    public static final String GROUPE_NAME_FR = "namefr";
    public static final String GROUPE_NAME_AR ="namear";
    /**
     * Not read by init; getListClassements fills these from the enclosing group.
     */
    private String groupeNamefr;
    private String groupeNamear;
    /**
     * Every field holds text exactly as read, so callers parse the numeric columns themselves.
     */
    private String id;
    private String namefr;
    private String namear;
    private String classement;
    private String j;
    private String g;
    private String n;
    private String p;
    private String bp;
    private String bc;
    private String pts;
    private String plus_s;

    /**
     * Each key is read with optString, so a missing one is stored as an empty string. Group names
     * are left unset here.
     */
    public void init(JSONObject classementJsonObject) {
        setId(classementJsonObject.optString(ID));
        setNamefr(classementJsonObject.optString(NAME_FR));
        setNamear(classementJsonObject.optString(NAME_AR));
        setClassement(classementJsonObject.optString(CLASSEMENT));
        setJ(classementJsonObject.optString(J));
        setG(classementJsonObject.optString(G));
        setN(classementJsonObject.optString(N));
        setP(classementJsonObject.optString(P));
        setBp(classementJsonObject.optString(BP));
        setBc(classementJsonObject.optString(BC));
        setPts(classementJsonObject.optString(PTS));
        setPlus_s(classementJsonObject.optString(PLUS_S));
    }


    public static ArrayList<Classement> getListClassements(JSONObject classementJsonFile) {
        ArrayList<Classement> myData = new ArrayList<>();
       // There are no null checks. The argument must be non-null and hold a "groupe" array, and
       // each group must hold an "equipe" array, or a NullPointerException is thrown.
       JSONArray allGroupesJson =classementJsonFile.optJSONArray("groupe");
        for(int i=0 ; i<allGroupesJson.length(); i++)
        {
           JSONObject crntGroupeJson =allGroupesJson.optJSONObject(i);
            // Read once per group and copied onto every row of that group, so each row carries its
            // own group's labels.
            String groupeNameFr =crntGroupeJson.optString(GROUPE_NAME_FR);
            String groupeNameAr =crntGroupeJson.optString(GROUPE_NAME_AR);
            JSONArray equipesArrayJson=crntGroupeJson.optJSONArray("equipe");
            for(int j=0; j<equipesArrayJson.length(); j++)
            {
                JSONObject tmpEquipeObject =equipesArrayJson.optJSONObject(j);
                // Empty team objects and those whose id contains "null" are skipped, so the list
                // can hold fewer rows than the feed.
                if(tmpEquipeObject.length()>0 && !tmpEquipeObject.optString(ID).contains("null"))
                {
                    Classement mClassement = new Classement();
                    mClassement.init(tmpEquipeObject);
                    // Set after init, which never touches the group fields, so the order of these
                    // calls does not matter.
                    mClassement.setGroupeNamefr(groupeNameFr);
                    mClassement.setGroupeNamear(groupeNameAr);
                    myData.add(mClassement);
                }

            }
        }
        // A group with no entries, or whose entries are all skipped, adds nothing, so the list can
        // be empty even for a non-empty feed.
        return myData;
    }

    public String getGroupeNamefr() {
        return groupeNamefr;
    }

    public void setGroupeNamefr(String groupeNamefr) {
        this.groupeNamefr = groupeNamefr;
    }

    public String getGroupeNamear() {
        return groupeNamear;
    }

    public void setGroupeNamear(String groupeNamear) {
        this.groupeNamear = groupeNamear;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNamefr() {
        return namefr;
    }

    public void setNamefr(String namefr) {
        this.namefr = namefr;
    }

    public String getNamear() {
        return namear;
    }

    public void setNamear(String namear) {
        this.namear = namear;
    }

    public String getClassement() {
        return classement;
    }

    public void setClassement(String classement) {
        this.classement = classement;
    }

    public String getJ() {
        return j;
    }

    public void setJ(String j) {
        this.j = j;
    }

    public String getG() {
        return g;
    }

    public void setG(String g) {
        this.g = g;
    }

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public String getBp() {
        return bp;
    }

    public void setBp(String bp) {
        this.bp = bp;
    }

    public String getBc() {
        return bc;
    }

    public void setBc(String bc) {
        this.bc = bc;
    }

    public String getPts() {
        return pts;
    }

    public void setPts(String pts) {
        this.pts = pts;
    }

    public String getPlus_s() {
        return plus_s;
    }

    public void setPlus_s(String plus_s) {
        this.plus_s = plus_s;
    }
}
