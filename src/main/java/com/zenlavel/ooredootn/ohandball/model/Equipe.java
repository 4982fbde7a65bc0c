/*
 * Reads a grouped teams JSON object into a flat list of Equipe objects. getEquipesList takes the
 * feed-level version string from the "version" object. For each entry of "groupe" it reads the
 * group's names and builds one Equipe per entry of that group's "equipe" array. Each Equipe is
 * stamped with the group names, the version and a row number that cycles 0 to 3 and restarts in
 * every group. getEquipesByID rebuilds that whole list on each call and scans it for an id. Every
 * stored value is a string as received, apart from the integer row number.
 */
package com.zenlavel.ooredootn.ohandball.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Equipe {

    /**
     * Keys read from each team entry by init. NAME_FR and NAME_AR also serve as the group-name
     * keys in getEquipesList, and VERSION names both the top-level object and the key inside it.
     */
    public static String ID ="id";
    public static String ID_GROUPE ="id_groupe";
    public static String NAME_FR ="namefr";
    public static String NAME_AR ="namear";
    public static String URL_FLAG ="url_flag";
    public static String NAME_FLAG ="name_flag";
    public static String URL_IMAGE ="url_image";
    public static String NAME_IMAGE ="name_image";
    public static String URL_MAILLOT ="url_maillot";
    public static String NAME_MAILLOT ="name_maillot";
    public static String SELECTIONNEUR_FR ="selectionneurfr";
    public static String SELECTIONNEUR_AR ="selectionneurar";
    public static String UPDATE_VERSION ="updateversion";
    public static String VERSION ="version";


    private String id;
    private String id_groupe;
    private String namefr;
    private String namear;
    private String url_flag;
    private String name_flag;
    private String url_image;
    private String name_image;

    private String url_maillot;
    private String name_maillot;

    private String selectionneurfr;
    private String selectionneurar;

    /**
     * updateVersion is read per team by init, while version is copied from the feed level by
     * getEquipesList, so the two come from different places.
     */
    private String updateVersion;
    /**
     * init does not set these; only getEquipesList fills them from the enclosing group.
     */
    private String groupeNameFR;
    private String groupeNameAR;
    private String version;


    /**
     * Position in a 0..3 cycle within the team's group. It stays 0 for objects built outside
     * getEquipesList.
     */
    private int rowNbr=0;

    /**
     * Copies thirteen keys through optString, so an absent key becomes an empty string. Group
     * names, version and rowNbr are left to the caller.
     */
    public void init(JSONObject equipeObject)
{
    setId(equipeObject.optString(ID));
    setId_groupe(equipeObject.optString(ID_GROUPE));
    setNamefr(equipeObject.optString(NAME_FR));
    setNamear(equipeObject.optString(NAME_AR));
    setUrl_flag(equipeObject.optString(URL_FLAG));
    setName_flag(equipeObject.optString(NAME_FLAG));
    setUrl_image(equipeObject.optString(URL_IMAGE));
    setName_image(equipeObject.optString(NAME_IMAGE));
    setUrl_maillot(equipeObject.optString(URL_MAILLOT));
    setName_maillot(equipeObject.optString(NAME_MAILLOT));
    setSelectionneurfr(equipeObject.optString(SELECTIONNEUR_FR));
    setSelectionneurar(equipeObject.optString(SELECTIONNEUR_AR));
    setUpdateVersion(equipeObject.optString(UPDATE_VERSION));
}


    public static ArrayList<Object> getEquipesList(JSONObject groupedEquipesJson)
    {
        ArrayList<Object> myData = new ArrayList<>();

        // A null argument yields an empty list, and so does a missing "groupe" array.
        if(groupedEquipesJson !=null)
        {
         // The "version" object must be present; otherwise optJSONObject returns null and the
         // optString call throws a NullPointerException.
         String version=groupedEquipesJson.optJSONObject(VERSION).optString(VERSION);
            JSONArray groupedEquipesJsonArray =groupedEquipesJson.optJSONArray("groupe");

            if(groupedEquipesJsonArray !=null)
            {
                for(int i=0; i<groupedEquipesJsonArray.length(); i++)
                {
                    JSONObject crntGroupeJsonObject =groupedEquipesJsonArray.optJSONObject(i);
                    String groupeNameFR = crntGroupeJsonObject.optString(NAME_FR);
                    String groupeNameAR = crntGroupeJsonObject.optString(NAME_AR);
                    // Each group must hold an "equipe" array; a missing one makes the length()
                    // call below throw.
                    JSONArray equipesJson = crntGroupeJsonObject.optJSONArray("equipe");
                    // Reset for each group, so a group of 6 teams gets rows 0,1,2,3,0,1 and the
                    // next group starts again at 0.
                    int row=0;
                    for(int j=0; j<equipesJson.length(); j++)
                    {
                            Equipe tmpEquipe =new Equipe();
                        // The row is set before init, which is harmless because init never touches
                        // rowNbr.
                        tmpEquipe.setRowNbr(row);
                        row++;

                        if(row==4){
                            row=0;
                        }
                            tmpEquipe.init(equipesJson.optJSONObject(j));
                            tmpEquipe.setGroupeNameAR(groupeNameAR);
                            tmpEquipe.setGroupeNameFR(groupeNameFR);
                            tmpEquipe.setVersion(version);
                            myData.add(tmpEquipe);
                    }
                }
            }
        }
        return myData;
    }

    /**
     * Parses the full feed on every call, so each lookup costs a complete rebuild, and the
     * returned object is new rather than one handed out earlier.
     */
    public static Equipe getEquipesByID(String id , JSONObject groupedEquipesJson)
    {
        ArrayList<Object> allEquipes = getEquipesList(groupedEquipesJson);
        Equipe myData=null;
        if (allEquipes != null)
        {
            // The loop does not stop at a match, so when several teams share the id, the last one
            // in feed order is returned, and no match leaves null. Stored ids are never null
            // because init reads them with optString, so a null id argument simply matches
            // nothing.
            for(int i=0; i<allEquipes.size(); i++)
            {
                Equipe crntEquipe = (Equipe) allEquipes.get(i);
                if(crntEquipe.getId().equals(id))
                {
                    myData = crntEquipe;
                }
            }
        }
        return myData;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId_groupe() {
        return id_groupe;
    }

    public void setId_groupe(String id_groupe) {
        this.id_groupe = id_groupe;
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

    public String getUrl_flag() {
        return url_flag;
    }

    public void setUrl_flag(String url_flag) {
        this.url_flag = url_flag;
    }

    public String getName_flag() {
        return name_flag;
    }

    public void setName_flag(String name_flag) {
        this.name_flag = name_flag;
    }

    public String getUrl_image() {
        return url_image;
    }

    public void setUrl_image(String url_image) {
        this.url_image = url_image;
    }

    public String getName_image() {
        return name_image;
    }

    public void setName_image(String name_image) {
        this.name_image = name_image;
    }

    public String getUrl_maillot() {
        return url_maillot;
    }

    public void setUrl_maillot(String url_maillot) {
        this.url_maillot = url_maillot;
    }

    public String getName_maillot() {
        return name_maillot;
    }

    public void setName_maillot(String name_maillot) {
        this.name_maillot = name_maillot;
    }

    public String getGroupeNameFR() {
        return groupeNameFR;
    }

    public void setGroupeNameFR(String groupeNameFR) {
        this.groupeNameFR = groupeNameFR;
    }

    public String getGroupeNameAR() {
        return groupeNameAR;
    }

    public void setGroupeNameAR(String groupeNameAR) {
        this.groupeNameAR = groupeNameAR;
    }

    public String getSelectionneurfr() {
        return selectionneurfr;
    }

    public void setSelectionneurfr(String selectionneurfr) {
        this.selectionneurfr = selectionneurfr;
    }

    public String getSelectionneurar() {
        return selectionneurar;
    }

    public void setSelectionneurar(String selectionneurar) {
        this.selectionneurar = selectionneurar;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUpdateVersion() {
        return updateVersion;
    }

    public void setUpdateVersion(String updateVersion) {
        this.updateVersion = updateVersion;
    }

    public int getRowNbr() {
        return rowNbr;
    }

    public void setRowNbr(int rowNbr) {
        this.rowNbr = rowNbr;
    }
}
