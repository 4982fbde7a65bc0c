/*
 * Turns a JSON news feed into News records. getListNews takes the "posts" array of the feed and
 * builds one News per element through init, which copies thirteen string fields: titles, dates,
 * text and HTML in both languages, plus image and status values. Absent keys become empty strings
 * because init reads with optString.
 */
package com.zenlavel.ooredootn.ohandball.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class News {

    private String id;
    private String titleFR;
    private String titleAR;
    private String dateFR;
    private String dateAR;
    private String contentFR;
    private String contentAR;
    private String htmlFR;
    private String htmlAR;
    private String url_Image;
    private String nom_Image;
    /**
     * delete and updateversion are kept as raw strings; nothing here interprets them.
     */
    private String delete;
    private String updateversion;
   

    /**
     * Key names for init; the image keys start with capitals, URL_Image and Nom_Image, and lookups
     * are case-sensitive.
     */
    public static final String ID="id";
    public static final String TITLE_FR="titleFR";
    public static final String TITLE_AR="titleAR";
    public static final String DATE_FR="dateFR";
    public static final String DATE_AR="dateAR";
    public static final String CONTENT_FR="contentFR";
    public static final String CONTENT_AR="contentAR";
    public static final String HTML_FR="htmlFR";
    public static final String HTML_AR="htmlAR";
    public static final String URL_IMAGE="URL_Image";
    public static final String NOM_IMAGE="Nom_Image";
    public static final String DELETE="delete";
    public static final String UPDATE_VERSION="updateversion";
   
    
  
    public News() {
		super();
	}


	/**
	 * Copies each key into its field; optString gives an empty string for a missing key, so no
	 * field is left null. articleObject must be non-null.
	 */
	public void init(JSONObject articleObject){
    	this.setId(articleObject.optString( ID));
    	this.setTitleFR( articleObject.optString( TITLE_FR));
    	this.setTitleAR(articleObject.optString( TITLE_AR));
    	this.setDateFR(articleObject.optString( DATE_FR));
    	this.setDateAR(articleObject.optString( DATE_AR));
    	this.setContentAR(articleObject.optString( CONTENT_AR));
    	this.setContentFR(articleObject.optString( CONTENT_FR));
    	this.setHtmlAR(articleObject.optString( HTML_AR));
    	this.setHtmlFR(articleObject.optString( HTML_FR));
    	this.setUrl_Image(articleObject.optString( URL_IMAGE));
    	this.setNom_Image(articleObject.optString( NOM_IMAGE));
    	this.setDelete(articleObject.optString( DELETE));
    	this.setUpdateversion(articleObject.optString( UPDATE_VERSION));
    }
    
	/**
	 * Builds the list in feed order. The "posts" array must exist: optJSONArray returns null when
	 * it is absent, and the loop then throws NullPointerException on length(). An empty array
	 * gives an empty list. The list is typed Object, so callers cast elements back to News.
	 */
	public static ArrayList<Object> getListNews(JSONObject newsjsonFILE){
		ArrayList<Object> myData=new ArrayList<Object>();
		JSONArray arrayNewsJson=newsjsonFILE.optJSONArray("posts");
		for(int i=0;i<arrayNewsJson.length();i++){
			// A non-object element makes optJSONObject return null, and init then throws on it.
			JSONObject crntNewsObject=arrayNewsJson.optJSONObject(i);
			News mNews=new News();
			mNews.init(crntNewsObject);
			myData.add(mNews);
			
		}
		
		
		
		return myData;
		
	}
	
	
    public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTitleFR() {
		return titleFR;
	}
	public void setTitleFR(String titleFR) {
		this.titleFR = titleFR;
	}
	public String getTitleAR() {
		return titleAR;
	}
	public void setTitleAR(String titleAR) {
		this.titleAR = titleAR;
	}
	public String getDateFR() {
		return dateFR;
	}
	public void setDateFR(String dateFR) {
		this.dateFR = dateFR;
	}
	public String getDateAR() {
		return dateAR;
	}
	public void setDateAR(String dateAR) {
		this.dateAR = dateAR;
	}
	
	public String getContentFR() {
		return contentFR;
	}

	public void setContentFR(String contentFR) {
		this.contentFR = contentFR;
	}

	public String getContentAR() {
		return contentAR;
	}

	public void setContentAR(String contentAR) {
		this.contentAR = contentAR;
	}

	public String getHtmlFR() {
		return htmlFR;
	}
	public void setHtmlFR(String htmlFR) {
		this.htmlFR = htmlFR;
	}
	public String getHtmlAR() {
		return htmlAR;
	}
	public void setHtmlAR(String htmlAR) {
		this.htmlAR = htmlAR;
	}
	public String getUrl_Image() {
		return url_Image;
	}
	public void setUrl_Image(String url_Image) {
		this.url_Image = url_Image;
	}
	public String getNom_Image() {
		return nom_Image;
	}
	public void setNom_Image(String nom_Image) {
		this.nom_Image = nom_Image;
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
	
	
}
