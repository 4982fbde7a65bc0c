/*
 * Turns a goals JSON feed into Buteur objects ordered by goal count, highest first. getListJoueurs
 * reads the "butteurs" array and fills each object through init. It tags each object with a row
 * number that cycles 0 to 3, then repeats the single bubble pass in sort until nothing moves.
 * getListButeurs re-sorts an existing list in place, keeps only entries with more than zero goals
 * and renumbers their rows. Goal counts are kept as text and parsed with Integer.valueOf on every
 * comparison.
 */
package com.zenlavel.ooredootn.ohandball.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Buteur {

    public static  String RANK = "rank";
    public static  String NAME_FR = "namefr";
    public static  String NAME_AR = "namear";
    public static  String URL_IMAGE = "url_image";
    public static  String URL_FLAG = "url_flag";
    public static  String NBR_BUT = "nbrbut";


    private String rank;
    private String namefr;
    private String namear;
    private String url_flag;
    private String url_image;
    private String nbrbut;


    /**
     * Position in a repeating 0..3 cycle, set by the list builders. In getListJoueurs it is
     * assigned in feed order before sorting, so it need not match the final list position.
     */
    private int rowNbr = 0;

    /**
     * Every key is read with optString, so an absent key gives an empty string rather than an
     * exception. namefr also passes through setNamefr's capitalisation.
     */
    public void init(JSONObject joueurObject) {
        setNamefr(joueurObject.optString(NAME_FR));
        setNamear(joueurObject.optString(NAME_AR));
        setUrl_image(joueurObject.optString(URL_IMAGE));
        setUrl_flag(joueurObject.optString(URL_FLAG));
        setNbrbut(joueurObject.optString(NBR_BUT));
        setRank(joueurObject.optString(RANK));
    }


    public static ArrayList<Buteur> getListJoueurs(JSONObject butteursJson) {
        ArrayList<Buteur> allListJoueurs = new ArrayList<>();
        if (butteursJson !=null) {
            try {
                // If the "butteurs" key is absent, detailArray is null and the loop's length()
                // call throws. The catch then leaves the list empty, and a failure part way
                // through keeps the entries added so far.
                JSONArray detailArray = butteursJson.optJSONArray("butteurs");
                int row = 0;
                for (int j = 0; j < detailArray.length(); j++) {
                    Buteur tmpJoueur = new Buteur();
                    tmpJoueur.init(detailArray.optJSONObject(j));
                    tmpJoueur.setRowNbr(row);
                    row++;
                    // Wraps the counter so rows run 0,1,2,3,0,1,... and the fifth entry gets row
                    // 0.
                    if (row == 4) {
                        row = 0;
                    }
                    allListJoueurs.add(tmpJoueur);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Each sort call makes one pass, so looping until it returns false leaves the list in
        // descending goal order. A non-numeric nbrbut throws NumberFormatException here, outside
        // the try.
        while (sort(allListJoueurs)) {
        }
        return allListJoueurs;
    }
    public static ArrayList<Buteur> getListButeurs(ArrayList<Buteur> alljoueurs) {
        ArrayList<Buteur> myresult = new ArrayList<>();
        // Sorts the caller's list in place, so that list is reordered as a side effect.
        while (sort(alljoueurs)) {
        }
        int row = 0;
        for(int i=0; i<alljoueurs.size(); i++){
            Buteur joueur = alljoueurs.get(i);
            // Entries with zero or negative counts are dropped. Counts 3,0,5,1 sort to 5,3,1,0,
            // and the result holds 5,3,1 with rows 0,1,2. The rows are written onto the same
            // objects the input list holds.
            int nbr = Integer.valueOf(joueur.getNbrbut());
            if(nbr>0){
                joueur.setRowNbr(row);
                row++;
                if (row == 4) {
                    row = 0;
                }
                myresult.add(joueur);
            }
        }
        alljoueurs.trimToSize();
        return myresult;
    }

    // One bubble-sort pass by goal count, descending; returns true if anything was swapped.
    public static boolean sort(ArrayList<Buteur> alljoueurs) {
        // Only a strictly greater later count triggers a swap, so equal counts keep their relative
        // order. Counts 1,3,2 become 3,1,2 and then 3,2,1 in one pass, which returns true; the
        // next pass swaps nothing and returns false. A list of size 0 or 1 returns false at once.
        boolean check = false;
        for (int i = 1; i < alljoueurs.size(); i++) {
            Buteur tmp = alljoueurs.get(i - 1);
            int nbrbut_J1 = Integer.valueOf(tmp.getNbrbut());
            int nbrbut_J2 = Integer.valueOf(alljoueurs.get(i).getNbrbut());
            if (nbrbut_J2 > nbrbut_J1) {
                Buteur tmpObject = alljoueurs.get(i);
                alljoueurs.set(i, tmp);
                alljoueurs.set(i - 1, tmpObject);
                check = true;
            }
        }
        return check;
    }




    public String getNamefr() {
        return namefr;
    }

    /**
     * Upper-cases the first character of each space-separated word and appends one space after
     * every word. So "ali ben  salah" becomes "Ali Ben Salah " with a trailing space and the
     * double space collapsed, and an empty input gives an empty name.
     */
    public void setNamefr(String namefr) {
        String newName="";
        String [] tabName=namefr.split(" ");
        for(int i=0; i<tabName.length; i++)
        {
        if(!tabName[i].equals(""))
        {
        char uppercase =tabName[i].charAt(0);
        uppercase = Character.toUpperCase(uppercase);
        newName+=uppercase+tabName[i].substring(1,tabName[i].length())+" ";
        }
        }
        this.namefr = newName;
        }

    public String getNamear() {
        return namear;
    }

    public void setNamear(String namear) {
        this.namear = namear;
    }

    public String getUrl_image() {
        return url_image;
    }

    public void setUrl_image(String url_image) {
        this.url_image = url_image;
    }

    public String getNbrbut() {
        return nbrbut;
    }

    public void setNbrbut(String nbrbut) {
        this.nbrbut = nbrbut;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public int getRowNbr() {
        return rowNbr;
    }

    public void setRowNbr(int rowNbr) {
        this.rowNbr = rowNbr;
    }

    public String getUrl_flag() {
        return url_flag;
    }

    public void setUrl_flag(String url_flag) {
        this.url_flag = url_flag;
    }
}
