/*
 * Maps team-player JSON into Joueur objects carrying bilingual (French and Arabic) details and
 * derives two views of a squad from them. getListJoueurs walks the "details" sections, runs init
 * on each player entry and stamps it with its section's position names and the feed's version
 * string. getListJoueursByPlayerPosition filters that list by French position name. getListButeurs
 * sorts the same list in place by goal count through repeated sort passes, then ranks the players
 * who scored.
 */
package com.zenlavel.ooredootn.ohandball.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Joueur {
    /**
     * Fields filled by init keep whatever optString returns, so a key absent from the JSON leaves
     * an empty string rather than null; player_position_*, version, rank and rowNbr are set only
     * by the static list builders.
     */
    private String id,namefr,namear,taillefr,poidsfr,taillear,poidsar,htmlfr, htmlar, url_image, name_image, Match_internationaux,player_position_fr,   Jerseyfr, Jerseyar,player_position_ar,numero, nbrbut,id_equipe, version,rank, agefr,agear;
    private int rowNbr=0;
    /**
     * JSON key names read by init; lookups are case-sensitive, so the capitalized keys such as
     * "Taillear" must match the feed exactly.
     */
    public static String ID="id", NAME_FR="namefr",NAME_AR="namear", HTML_FR="htmlfr", HTML_AR="htmlar", URL_IMAGE="url_image", NAME_IMAGE="name_image", NUMERO="numero",AGE_FR="agefr",AGE_AR="agear", NBR_BUT="nbrbut",ID_EQUIPE="id_equipe",TAILLE_AR="Taillear", POIDS_AR="Poidsar",JERSEY_AR="Jerseyar",MATCH_INTERNATIONAUX="Match_internationaux",TAILLE_FR="Taillefr", POIDS_FR="Poidsfr",JERSEY_FR="Jerseyfr";

    public String getJerseyfr() {
        return Jerseyfr;
    }
    public void setJerseyfr(String jerseyfr) {
        this.Jerseyfr = jerseyfr;
    }
    public String getJerseyar() {
        return Jerseyar;
    }
    public void setJerseyar(String jerseyar) {
        this.Jerseyar = jerseyar;
    }
    public String getMatch_internationaux() {
        return Match_internationaux;
    }
    public void setMatch_internationaux(String match_internationaux) {
        this.Match_internationaux = match_internationaux;
    }
    /**
     * Copies every known key from one player object through the setters, so setNamefr's
     * capitalization applies here too; position, version, rank and row are left unset and are
     * filled by the list builders.
     */
    public void init(JSONObject joueurObject) {
        setTaillear(joueurObject.optString(TAILLE_AR));
        setPoidsar(joueurObject.optString(POIDS_AR));

        setTaillefr(joueurObject.optString(TAILLE_FR));
        setPoidsfr(joueurObject.optString(POIDS_FR));

        setMatch_internationaux(joueurObject.optString(MATCH_INTERNATIONAUX));
        setJerseyar(joueurObject.optString(JERSEY_AR));
        setJerseyfr(joueurObject.optString(JERSEY_FR));

        setId(joueurObject.optString(ID));
        setId_equipe(joueurObject.optString(ID_EQUIPE));

        setNamefr(joueurObject.optString(NAME_FR));
        setNamear(joueurObject.optString(NAME_AR));
        setHtmlfr(joueurObject.optString(HTML_FR));
        setHtmlar(joueurObject.optString(HTML_AR));
        setUrl_image(joueurObject.optString(URL_IMAGE));
        setName_image(joueurObject.optString(NAME_IMAGE));
        setAgefr(joueurObject.optString(AGE_FR));
        setAgear(joueurObject.optString(AGE_AR));
        setNumero(joueurObject.optString(NUMERO));
        setNbrbut(joueurObject.optString(NBR_BUT));
    }
    /**
     * Returns a list that is empty when the input is null; any exception raised while reading,
     * such as a missing "version" object, is caught and printed, and the players added before it
     * are still returned.
     */
    public static ArrayList<Object> getListJoueurs(JSONObject equipesDetail) {
        ArrayList<Object> allListJoueurs = new ArrayList<Object>();
        if(equipesDetail!=null) {
            try {
                // Every player gets the same version string, taken from the nested "version"
                // object's "version" field.
                String mVersion = equipesDetail.optJSONObject("version").optString("version");
                JSONArray detailArray = equipesDetail.optJSONArray("details");
                for(int i=0;i<detailArray.length();i++) {
                    JSONObject positionSectionJoueurs = detailArray.optJSONObject(i);
                    String positionName_Fr = positionSectionJoueurs.optString("namefr");
                    String positionName_Ar = positionSectionJoueurs.optString("namear");
                    JSONArray listJoueursJSONArray = positionSectionJoueurs.optJSONArray("joueur");
                    // Sections without a "joueur" array are skipped, so a position can contribute
                    // no players.
                    if (listJoueursJSONArray != null) {
                        for (int j = 0; j < listJoueursJSONArray.length(); j++) {
                            Joueur tmpJoueur = new Joueur();
                            tmpJoueur.init(listJoueursJSONArray.optJSONObject(j));
                            tmpJoueur.setPlayer_position_fr(positionName_Fr);
                            tmpJoueur.setPlayer_position_ar(positionName_Ar);
                            tmpJoueur.setVersion(mVersion);
                            allListJoueurs.add(tmpJoueur);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return allListJoueurs;
    }
    /**
     * Keeps the players whose French position name equals Player_position exactly, in their
     * original order; every element must be a Joueur or the cast fails.
     */
    public static ArrayList<Object> getListJoueursByPlayerPosition(ArrayList<Object> alljoueurs, String Player_position){
        ArrayList<Object> allListJoueurs = new ArrayList<Object>();
        for (int j = 0; j < alljoueurs.size(); j++) {
            Joueur tmpJoueur = (Joueur) alljoueurs.get(j);
            if(tmpJoueur.getPlayer_position_fr().equals(Player_position)){
                allListJoueurs.add(tmpJoueur);
            }

        }
        return allListJoueurs;
    }
    // Sorts by goals (descending) and keeps the scorers, ranked, with a row index cycling 0..3
    public static ArrayList<Object> getListButeurs(ArrayList<Object> alljoueurs){
        ArrayList<Object> myresult = new ArrayList<Object>();
        Joueur myTmpJoueur;
        int i=0;
        int row =0;
        int rank=1;
        while(sort(alljoueurs));
        for (i = 0; i < alljoueurs.size(); i++) {
                myTmpJoueur = (Joueur) alljoueurs.get(i);
                // nbrbut must parse as an integer here; players with zero goals get no rank or row
                // and are left out of the result.
                if (Integer.valueOf( myTmpJoueur.getNbrbut())> 0) {
                        // Ranks are consecutive among scorers only, so tied players still get
                        // different ranks; for example goals 7, 5, 5 give ranks 1, 2, 3.
                        myTmpJoueur.setRank(""+rank);
                        rank++;
                        myTmpJoueur.setRowNbr(row);
                        row++;
                        // Five scorers receive rows 0, 1, 2, 3, 0.
                        if (row == 4)
                                row = 0;
                        myresult.add(myTmpJoueur);
                    }
                }
        alljoueurs.trimToSize();
        return myresult ;
    }
    // One bubble-sort pass by goals, descending; returns true if anything was swapped
    public static boolean sort(ArrayList<Object> alljoueurs ){
        boolean check = false;
        int i;
        // Compares each adjacent pair; for goals [2, 5, 3] one pass swaps twice to give [5, 3, 2]
        // and returns true, and the next pass returns false. The strict greater-than never swaps
        // equal counts, so tied players keep their relative order.
        for(i=1;i<alljoueurs.size();i++){
            Joueur tmp = (Joueur) alljoueurs.get(i-1);
            int nbrbut_J1 = Integer.valueOf( tmp.getNbrbut());
            int nbrbut_J2 = Integer.valueOf( ((Joueur) alljoueurs.get(i)).getNbrbut());
            if(nbrbut_J2>nbrbut_J1) {
                Object tmpObject =alljoueurs.get(i);
                alljoueurs.set(i,tmp );
                alljoueurs.set(i-1,tmpObject);
                check = true;
            }
        }
        return check;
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
    // Capitalizes the first letter of each word; every word is followed by a space
    public void setNamefr(String namefr) {
        String newName = "";
        // Splitting on single spaces yields empty pieces for repeated or leading spaces, which the
        // check below drops; "  jean  dupont" becomes "Jean Dupont " with one trailing space. init
        // always passes a string because optString returns one.
        String [] tabName = namefr.split(" ");
        for(int i=0; i<tabName.length;i++){
            if(!tabName[i].equals("")) {
                char uppercase = tabName[i].charAt(0);
                uppercase = Character.toUpperCase(uppercase);
                // Only the first character is changed; the rest of each word keeps its original
                // case.
                newName += uppercase + tabName[i].substring(1,tabName[i].length()) + " ";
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
    public String getTaillefr() {
        return taillefr;
    }
    public void setTaillefr(String taillefr) {
        this.taillefr = taillefr;
    }
    public String getPoidsfr() {
        return poidsfr;
    }
    public void setPoidsfr(String poidsfr) {
        this.poidsfr = poidsfr;
    }
    public String getTaillear() {
        return taillear;
    }
    public void setTaillear(String taillear) {
        this.taillear = taillear;
    }
    public String getPoidsar() {
        return poidsar;
    }
    public void setPoidsar(String poidsar) {
        this.poidsar = poidsar;
    }
    public String getHtmlfr() {
        return htmlfr;
    }
    public void setHtmlfr(String htmlfr) {
        this.htmlfr = htmlfr;
    }
    public String getHtmlar() {
        return htmlar;
    }
    public void setHtmlar(String htmlar) {
        this.htmlar = htmlar;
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
    public String getPlayer_position_fr() {
        return player_position_fr;
    }
    public void setPlayer_position_fr(String player_position_fr) {
        this.player_position_fr = player_position_fr;
    }
    public String getPlayer_position_ar() {
        return player_position_ar;
    }
    public void setPlayer_position_ar(String player_position_ar) {
        this.player_position_ar = player_position_ar;
    }
    public String getNumero() {
        return numero;
    }
    public void setNumero(String numero) {
        this.numero = numero;
    }
    public String getNbrbut() {
        return nbrbut;
    }
    public void setNbrbut(String nbrbut) {
        this.nbrbut = nbrbut;
    }
    public String getId_equipe() {
        return id_equipe;
    }
    public void setId_equipe(String id_equipe) {
        this.id_equipe = id_equipe;
    }
    public String getVersion() {
        return version;
    }
    public void setVersion(String version) {
        this.version = version;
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
    /**
     * Set by getListButeurs as a value in 0..3; it stays 0 for players never ranked.
     */
    public void setRowNbr(int rowNbr) {
        this.rowNbr = rowNbr;
    }
    public String getAgefr() {
        return agefr;
    }
    public void setAgefr(String agefr) {
        this.agefr = agefr;
    }
    public String getAgear() {
        return agear;
    }
    public void setAgear(String agear) {
        this.agear = agear;
    }
}
