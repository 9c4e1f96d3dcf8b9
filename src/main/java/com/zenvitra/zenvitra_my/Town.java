/*
 * Holds one town row as six strings: id, name, wiki, latitude, longitude and state id, each with a
 * getter and setter.
 */
package com.zenvitra.zenvitra_my;

public class Town {
	private String dunid;
	private String dunname;
	private String wiki;
	private String lat;
	private String lng;
	private String stateid;
	

	/**
	 * The argument order matches columns 0 to 5 of a mydun row as SQLManager reads them.
	 */
	public Town(String dunid, String dunname, String wiki, String lat,
			String lng, String stateid) {
		super();
		this.dunid = dunid;
		this.dunname = dunname;
		this.wiki = wiki;
		this.lat = lat;
		this.lng = lng;
		this.stateid = stateid;
	}
	
	/**
	 * Sets only name and state id; the other four fields stay null.
	 */
	public Town(String name, String stateid) {
		super();
		this.setDunname(name);
		this.setStateid(stateid);
	}
	public String getDunid() {
		return dunid;
	}
	public void setDunid(String dunid) {
		this.dunid = dunid;
	}
	public String getDunname() {
		return dunname;
	}
	public void setDunname(String dunname) {
		this.dunname = dunname;
	}
	public String getWiki() {
		return wiki;
	}
	public void setWiki(String wiki) {
		this.wiki = wiki;
	}
	public String getLat() {
		return lat;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public String getLng() {
		return lng;
	}
	public void setLng(String lng) {
		this.lng = lng;
	}
	public String getStateid() {
		return stateid;
	}
	public void setStateid(String stateid) {
		this.stateid = stateid;
	}
	
}
