/*
 * Turns a JSON list of venues into Stade records and looks one up by id. getListStades reads the
 * "stades" array and fills one Stade per element via init; getStadeByID then scans such a list.
 * Coordinates, like every other field, stay strings exactly as read from the feed.
 */
package com.zenlavel.ooredootn.ohandball.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Stade {

	public Stade() {
		super();
	}

	/**
	 * All twelve fields are strings filled by init; latitude and longitude must be parsed before
	 * any use as numbers.
	 */
	private String id;	
	private String designationfr;
	private String designationar;
	private String latitude;
	private String longitude;
	private String adressefr;
	private String adressear;
	private String typePoint;
	private String infofr;
	private String infoar;
	private String stade_image;
	private String stade_url;

	public static final String ID="id";
	public static final String DESIGNATION_FR="designationfr";
	public static final String DESIGNATION_AR="designationar";
	public static final String LATITUDE="latitude";
	public static final String LONGITUDE="longitude";
	public static final String ADRESSE_FR="adressefr";
	public static final String ADRESSE_AR="adressear";
	public static final String TYPE_POINT="typePoint";
	public static final String INFO_FR="infofr";
	public static final String INFO_AR="infoar";
	public static final String STADE_IMAGE="stade_image";
	public static final String STADE_URL="stade_url";

	/**
	 * Reads each key with optString, so a missing key leaves an empty string rather than null.
	 * stadeObject must be non-null.
	 */
	public void init(JSONObject stadeObject){
		this.setId(stadeObject.optString( ID));
		this.setDesignationar(stadeObject.optString( DESIGNATION_AR));
		this.setDesignationfr(stadeObject.optString( DESIGNATION_FR));
		this.setLatitude(stadeObject.optString( LATITUDE));
		this.setLongitude(stadeObject.optString( LONGITUDE));
		this.setAdressear(stadeObject.optString( ADRESSE_AR));
		this.setAdressefr(stadeObject.optString( ADRESSE_FR));
		this.setTypePoint(stadeObject.optString( TYPE_POINT));
		this.setInfoar(stadeObject.optString( INFO_AR));
		this.setInfofr(stadeObject.optString( INFO_FR));
		this.setStade_image(stadeObject.optString( STADE_IMAGE));
		this.setStade_url(stadeObject.optString( STADE_URL));

	}

	/**
	 * Keeps feed order and returns a list typed Stade, unlike the Object lists built for Match and
	 * News. The "stades" array must be present, since a null from optJSONArray fails on length().
	 */
	public static ArrayList<Stade> getListStades(JSONObject stadejsonFILE){
		ArrayList<Stade> listStades=new ArrayList<Stade>();
		JSONArray stadesJsonArray=stadejsonFILE.optJSONArray("stades");
		for(int i=0;i<stadesJsonArray.length();i++){
			// Each element must be a JSON object; a null here makes init throw.
			JSONObject stadeObject=stadesJsonArray.optJSONObject(i);
			Stade mStade=new Stade();
			mStade.init(stadeObject);
			listStades.add(mStade);
		}
		return listStades;
	}

	/**
	 * Returns the first Stade whose id equals the given one, or null when none does, so callers
	 * must null-check, unlike Match.getMatchByID, which returns an empty Match. Example: ids 3, 7,
	 * 7 searched for 7 return the second element.
	 */
	public static Stade getStadeByID(String id,ArrayList<Stade> listeStades){
		Stade mStades=null;
		for(int i=0;i<listeStades.size();i++){
			Stade tmpStade=listeStades.get(i);
			if(tmpStade.getId().equals(id)){
				mStades=tmpStade;
				break;
			}
		}

		return mStades;
	}

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getDesignationfr() {
		return designationfr;
	}
	public void setDesignationfr(String designationfr) {
		this.designationfr = designationfr;
	}
	public String getDesignationar() {
		return designationar;
	}
	public void setDesignationar(String designationar) {
		this.designationar = designationar;
	}
	public String getLatitude() {
		return latitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getLongitude() {
		return longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public String getAdressefr() {
		return adressefr;
	}
	public void setAdressefr(String adressefr) {
		this.adressefr = adressefr;
	}
	public String getAdressear() {
		return adressear;
	}
	public void setAdressear(String adressear) {
		this.adressear = adressear;
	}
	public String getTypePoint() {
		return typePoint;
	}
	public void setTypePoint(String typePoint) {
		this.typePoint = typePoint;
	}

	public String getInfofr() {
		return infofr;
	}

	public void setInfofr(String infofr) {
		this.infofr = infofr;
	}

	public String getInfoar() {
		return infoar;
	}

	public void setInfoar(String infoar) {
		this.infoar = infoar;
	}

	public String getStade_image() {
		return stade_image;
	}

	public void setStade_image(String stade_image) {
		this.stade_image = stade_image;
	}

	public String getStade_url() {
		return stade_url;
	}

	public void setStade_url(String stade_url) {
		this.stade_url = stade_url;
	}


}
