/*
 * Turns a JSON video feed into Video records holding an id, a title, a link and an image address.
 * get3DVideosList and getVideosList differ only in the array they read, "but" or "video"; each
 * builds one Video per element through init.
 */
package com.zenlavel.ooredootn.ohandball.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Video {

    private String id;
    private String title;
    private String video_link;
    private String image_url;
  
    /**
     * The link and image fields are read from the keys "link" and "image", not from keys named
     * after the fields.
     */
    public static final String ID="id";
    public static final String TITLE="title";
    public static final String LINK="link";
    public static final String IMG_URL="image";

  
    public Video() {
		super();
	}


	/**
	 * optString gives an empty string for a missing key; a null element passed in throws
	 * NullPointerException.
	 */
	public void init(JSONObject videosJsonObject){
    	
    	this.setId(videosJsonObject.optString( ID));
    	
    	this.setTitle(videosJsonObject.optString( TITLE));
    	
    	this.setVideo_link( videosJsonObject.optString( LINK));
    	
    	this.setImage_url( videosJsonObject.optString( IMG_URL));
  
       }
    
	/**
	 * Reads the "but" array in order; a null file or a missing array gives an empty list, never
	 * null.
	 */
	public static ArrayList<Video> get3DVideosList(JSONObject videosJsonObjectFile){
		ArrayList<Video> myData=new ArrayList<Video>();
		if(videosJsonObjectFile!=null){
		JSONArray videosArray=videosJsonObjectFile.optJSONArray("but");
		if(videosArray!=null){
		for(int i=0;i<videosArray.length();i++){
			Video mVideo=new Video();
			mVideo.init(videosArray.optJSONObject(i));
			myData.add(mVideo);
		}
	 }		
	}
		return myData;		
	}
	
	/**
	 * Reads the "video" array. A null file, or a file without "video", gives an empty list.
	 */
	public static ArrayList<Video> getVideosList(JSONObject videosJsonObjectFile){
		ArrayList<Video> myData=new ArrayList<Video>();
		if(videosJsonObjectFile!=null){
		JSONArray videosArray=videosJsonObjectFile.optJSONArray("video");
		if(videosArray!=null){
		for(int i=0;i<videosArray.length();i++){
			Video mVideo=new Video();
			mVideo.init(videosArray.optJSONObject(i));
			myData.add(mVideo);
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
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getVideo_link() {
		return video_link;
	}
	public void setVideo_link(String video_link) {
		this.video_link = video_link;
	}
	public String getImage_url() {
		return image_url;
	}
	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	

}
