/*
 * Builds Match records from a JSON schedule feed and answers queries over lists of them. init
 * copies one match object's fields, using optString so that absent keys become empty strings, and
 * reads stadium and team names from the first object of nested arrays. getMatchsList and
 * getMatchsListBySection walk the layout root "type" array, then section, then its "date" array,
 * then each "descDate" array, creating one Match per entry and stamping the section's typeMatch
 * and names on it. getMatchByID and getMatchsListForEquipe then search such a list, whose elements
 * are typed Object and cast back to Match.
 */
package com.zenlavel.ooredootn.ohandball.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every field is a String, including scores, shot counts, dates and the time, so callers must
 * parse values themselves.
 */
public class Match {

    private String id;
    private String datefr;
    private String datear;
    private String heure;
    private String descriptionfr;
    private String descriptionar;
    private String id_equipe1;
    private String score_equipe1;
    private String id_equipe2;
    private String score_equipe2;
    
    private String tirs_equipe1;
    private String tirs_equipe2;
    
    private String arbitre;
    
    /**
     * Team names in both languages, filled by init from the first object of the titre_equipe1 and
     * titre_equipe2 arrays.
     */
    private String equipe1_nameFr;
    private String equipe1_nameAr;
    private String equipe2_nameFr;
    private String equipe2_nameAr;
    
    /**
     * Stadium names, filled by init from the first object of the "stade" array.
     */
    private String stade_name_fr;
    private String stade_name_ar;
    
    /**
     * type comes from the match object itself in init, whereas typeMatch, namefr and namear are
     * set afterwards from the enclosing section by the list builders.
     */
    private String type;
    private String typeMatch;
    private String namefr;
    private String namear;
    
    private String etatmatch;
    private String etatMatchAR;
    private String etatMatchFR;
    
    private String dateServeur;
    
    /**
     * JSON key names; lookups are case-sensitive, so DATE_SERVER and the two ETAT_MATCH_ keys must
     * match the feed's capitalised spellings exactly.
     */
    public static final String ID="id";
    public static final String DATE_FR="datefr";
    public static final String DATE_SERVER="DateServeur";
    public static final String DATE_AR="datear";
    public static final String HEURE="heure";
    public static final String DESCRIPTION_FR="descriptionfr";
    public static final String DESCRIPTION_AR="descriptionar";
    public static final String ID_EQUIPE_1="id_equipe1";
    public static final String SCORE_EQUIPE_1="score_equipe1";
    public static final String ID_EQUIPE_2="id_equipe2";
    public static final String SCORE_EQUIPE_2="score_equipe2";
    public static final String ARBITRE="arbitre";
    /**
     * TYPE serves twice: as the root key of the whole feed in the list builders, and as a
     * per-match key in init.
     */
    public static final String TYPE="type";
    public static final String TYPE_MATCH="typeMatch";
    public static final String NAME_FR="namefr";
    public static final String NAME_AR="namear";
    public static final String TITRE_EQUIPE1="titre_equipe1";
    public static final String TITRE_EQUIPE2="titre_equipe2";
    /**
     * These equal NAME_FR and NAME_AR; they differ only in being read from the first object of the
     * "stade" array rather than from a section.
     */
    public static final String STADE_NAME_FR="namefr";
    public static final String STADE_NAME_AR="namear";
    public static final String ETAT_MATCH="etatmatch";
    public static final String ETAT_MATCH_FR="EtatMatchFR";
    public static final String ETAT_MATCH_AR="EtatMatchAR";
    public static final String TIRS_EQUIPE_1="tirsquipe1";
    public static final String TIRS_EQUIPE_2="tirsquipe2";

  
    public Match() {
		super();
	}


	/**
	 * Fills this match from one JSON object; optString yields an empty string for an absent key,
	 * so the plain fields are non-null once init returns. matchObject must be non-null.
	 */
	public void init(JSONObject matchObject){
    	
    	this.setId(matchObject.optString( ID));
    	
    	this.setTirs_equipe1( matchObject.optString( TIRS_EQUIPE_1));
    	this.setTirs_equipe2(matchObject.optString( TIRS_EQUIPE_2));
    	
    	this.setDatefr( matchObject.optString( DATE_FR));
    	this.setDatear(matchObject.optString( DATE_AR));
    	
    	this.setDateServeur(matchObject.optString( DATE_SERVER));
    	
    	this.setHeure(matchObject.optString( HEURE));
    	this.setDescriptionar(matchObject.optString( DESCRIPTION_AR));
    	this.setDescriptionfr(matchObject.optString( DESCRIPTION_FR));
    	this.setId_equipe1(matchObject.optString( ID_EQUIPE_1));
        this.setId_equipe2(matchObject.optString(ID_EQUIPE_2));
        this.setScore_equipe1(matchObject.optString(SCORE_EQUIPE_1));
        this.setScore_equipe2(matchObject.optString(SCORE_EQUIPE_2));
        this.setArbitre( matchObject.optString( ARBITRE));
        
        this.setType( matchObject.optString( TYPE));
        
        this.setEtatmatch( matchObject.optString( ETAT_MATCH));
        
        this.setEtatMatchAR( matchObject.optString( ETAT_MATCH_AR));
        this.setEtatMatchFR( matchObject.optString( ETAT_MATCH_FR));       
        
        // These chained reads require "stade", "titre_equipe1" and "titre_equipe2" to be arrays
        // with an object at index 0; an absent array or element makes the next call throw
        // NullPointerException. Entries after index 0 are ignored.
        this.setStade_name_ar( matchObject.optJSONArray( "stade").optJSONObject(0).optString( STADE_NAME_AR));
        this.setStade_name_fr( matchObject.optJSONArray( "stade").optJSONObject(0).optString( STADE_NAME_FR));
        
        this.setEquipe1_nameFr( matchObject.optJSONArray( TITRE_EQUIPE1).optJSONObject(0).optString(NAME_FR));
    	this.setEquipe1_nameAr( matchObject.optJSONArray( TITRE_EQUIPE1).optJSONObject(0).optString(NAME_AR));
    	this.setEquipe2_nameFr( matchObject.optJSONArray( TITRE_EQUIPE2).optJSONObject(0).optString(NAME_FR));
    	this.setEquipe2_nameAr( matchObject.optJSONArray( TITRE_EQUIPE2).optJSONObject(0).optString(NAME_AR));
    }
    
	/**
	 * Flattens the feed into one list in document order. Example: two sections with one date each,
	 * holding 3 and 2 entries, give 5 Matches, the first 3 carrying the first section's typeMatch
	 * and names. A missing root array yields an empty list.
	 */
	public static ArrayList<Object> getMatchsList(JSONObject matchsJsonObject){
		ArrayList<Object> myData=new ArrayList<Object>();
		
		JSONArray arrayMatchFile=matchsJsonObject.optJSONArray(TYPE);
		if(arrayMatchFile!=null){
		for(int i=0;i<arrayMatchFile.length();i++){
			
			JSONObject sectionMatchs=arrayMatchFile.optJSONObject(i);
			
			String typeMatch=sectionMatchs.optString( TYPE_MATCH);
			String sectionNameFr=sectionMatchs.optString( NAME_FR);
			String sectionNameAr=sectionMatchs.optString( NAME_AR);
			
			JSONArray matchsBydate=sectionMatchs.optJSONArray("date");
			
			// A section without a "date" array adds nothing, but each date entry must be an object
			// holding a "descDate" array, which is used without a null check.
			if(matchsBydate!=null){
			for(int m=0;m<matchsBydate.length();m++){
				
				JSONArray listMatchsArray=matchsBydate.optJSONObject(m).optJSONArray("descDate");
				
				for(int k=0;k<listMatchsArray.length();k++){
				
				    JSONObject crntMatchJsonObject=listMatchsArray.optJSONObject(k);
					     
					 Match mMatch=new Match();
					 mMatch.init(crntMatchJsonObject);
					 // init does not read the section fields, so they are copied onto each match
					 // here.
					 mMatch.setTypeMatch( typeMatch);
					 mMatch.setNamefr( sectionNameFr);
					 mMatch.setNamear( sectionNameAr);
					 myData.add(mMatch);
				}        
			 }
			}
		}
	  }
			
		return myData;		
	}
	
/**
 * Linear search returning the first Match whose id equals id_match. If none matches, the result is
 * a new Match with every field null rather than null itself, so a miss cannot be detected by a
 * null test. Every element must be a Match or the cast throws ClassCastException.
 */
public static Match getMatchByID(String id_match,ArrayList<Object> myData){
		
		Match rData=new Match();

			for(int i=0;i<myData.size();i++){
				Match myMatch=(Match)myData.get(i);
				if(myMatch.getId().equals(id_match)){
					rData=myMatch;
					break;
				}			
			}
		return rData;		
	}
	
	/**
	 * Keeps, in list order, each match where the team plays on either side; a match is added once
	 * even if both ids equal id_equipe. No hit gives an empty list.
	 */
	public static ArrayList<Object> getMatchsListForEquipe(String id_equipe, ArrayList<Object> myData){
        ArrayList<Object> rData=new ArrayList<Object>();
		
			for(int i=0;i<myData.size();i++){
				Match myMatch=(Match)myData.get(i);
				if(myMatch.getId_equipe1().equals(id_equipe) || myMatch.getId_equipe2().equals(id_equipe)){
					rData.add(myMatch);
				}			
			}
		return rData;		
	}
	
	/**
	 * Same traversal as getMatchsList but only for sections whose typeMatch equals typeSection,
	 * which must be non-null since equals is called on it. Several sections sharing that typeMatch
	 * are all included in order. Example: sections typed A, B, A with typeSection A give the
	 * matches of the first and third.
	 */
	public static ArrayList<Object> getMatchsListBySection(String typeSection,JSONObject matchsJsonObject){
		
		
		ArrayList<Object> myData=new ArrayList<Object>();
		
		JSONArray arrayMatchFile=matchsJsonObject.optJSONArray(TYPE);
		if(arrayMatchFile!=null){
		for(int i=0;i<arrayMatchFile.length();i++){
			
			JSONObject sectionMatchs=arrayMatchFile.optJSONObject(i);
			
			String typeMatch=sectionMatchs.optString( TYPE_MATCH);
			String sectionNameFr=sectionMatchs.optString( NAME_FR);
			String sectionNameAr=sectionMatchs.optString( NAME_AR);
			
			if(typeSection.equals(typeMatch)){
			JSONArray matchsBydate=sectionMatchs.optJSONArray("date");
			if(matchsBydate!=null){
			for(int m=0;m<matchsBydate.length();m++){
				
				JSONArray listMatchsArray=matchsBydate.optJSONObject(m).optJSONArray("descDate");
				
				for(int k=0;k<listMatchsArray.length();k++){
				
				    JSONObject crntMatchJsonObject=listMatchsArray.optJSONObject(k);
					     
					 Match mMatch=new Match();
					 mMatch.init(crntMatchJsonObject);
					 mMatch.setTypeMatch( typeMatch);
					 mMatch.setNamefr( sectionNameFr);
					 mMatch.setNamear( sectionNameAr);
					 myData.add(mMatch);
				}        
			 }
			}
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
	public String getDatefr() {
		return datefr;
	}
	public void setDatefr(String datefr) {
		this.datefr = datefr;
	}
	public String getDatear() {
		return datear;
	}
	public void setDatear(String datear) {
		this.datear = datear;
	}
	public String getDescriptionfr() {
		return descriptionfr;
	}
	public void setDescriptionfr(String descriptionfr) {
		this.descriptionfr = descriptionfr;
	}
	public String getHeure() {
		return heure;
	}
	public void setHeure(String heure) {
		this.heure = heure;
	}
	public String getDescriptionar() {
		return descriptionar;
	}
	public void setDescriptionar(String descriptionar) {
		this.descriptionar = descriptionar;
	}
	public String getId_equipe1() {
		return id_equipe1;
	}
	public void setId_equipe1(String id_equipe1) {
		this.id_equipe1 = id_equipe1;
	}
	public String getScore_equipe1() {
		return score_equipe1;
	}
	public void setScore_equipe1(String score_equipe1) {
		this.score_equipe1 = score_equipe1;
	}
	public String getId_equipe2() {
		return id_equipe2;
	}
	public void setId_equipe2(String id_equipe2) {
		this.id_equipe2 = id_equipe2;
	}
	public String getScore_equipe2() {
		return score_equipe2;
	}
	public void setScore_equipe2(String score_equipe2) {
		this.score_equipe2 = score_equipe2;
	}
	public String getArbitre() {
		return arbitre;
	}
	public void setArbitre(String arbitre) {
		this.arbitre = arbitre;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	
	public String getTypeMatch() {
		return typeMatch;
	}

	public void setTypeMatch(String typeMatch) {
		this.typeMatch = typeMatch;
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
	
	public String getEquipe1_nameFr() {
		return equipe1_nameFr;
	}

	public void setEquipe1_nameFr(String equipe1_nameFr) {
		this.equipe1_nameFr = equipe1_nameFr;
	}

	public String getEquipe1_nameAr() {
		return equipe1_nameAr;
	}

	public void setEquipe1_nameAr(String equipe1_nameAr) {
		this.equipe1_nameAr = equipe1_nameAr;
	}

	public String getEquipe2_nameFr() {
		return equipe2_nameFr;
	}

	public void setEquipe2_nameFr(String equipe2_nameFr) {
		this.equipe2_nameFr = equipe2_nameFr;
	}

	public String getEquipe2_nameAr() {
		return equipe2_nameAr;
	}

	public void setEquipe2_nameAr(String equipe2_nameAr) {
		this.equipe2_nameAr = equipe2_nameAr;
	}

	public String getEtatmatch() {
		return etatmatch;
	}

	public void setEtatmatch(String etatmatch) {
		this.etatmatch = etatmatch;
	}

	public String getStade_name_fr() {
		return stade_name_fr;
	}

	public void setStade_name_fr(String stade_name_fr) {
		this.stade_name_fr = stade_name_fr;
	}

	public String getStade_name_ar() {
		return stade_name_ar;
	}

	public void setStade_name_ar(String stade_name_ar) {
		this.stade_name_ar = stade_name_ar;
	}

	public String getEtatMatchAR() {
		return etatMatchAR;
	}

	public void setEtatMatchAR(String etatMatchAR) {
		this.etatMatchAR = etatMatchAR;
	}

	public String getEtatMatchFR() {
		return etatMatchFR;
	}

	public void setEtatMatchFR(String etatMatchFR) {
		this.etatMatchFR = etatMatchFR;
	}

	public String getTirs_equipe1() {
		return tirs_equipe1;
	}

	public void setTirs_equipe1(String tirs_equipe1) {
		this.tirs_equipe1 = tirs_equipe1;
	}

	public String getTirs_equipe2() {
		return tirs_equipe2;
	}

	public void setTirs_equipe2(String tirs_equipe2) {
		this.tirs_equipe2 = tirs_equipe2;
	}

	public String getDateServeur() {
		return dateServeur;
	}

	public void setDateServeur(String dateServeur) {
		this.dateServeur = dateServeur;
	}
	
	

}
