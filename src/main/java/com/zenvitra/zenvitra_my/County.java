package com.zenvitra.zenvitra_my;

/**
 * One row of mystate, its columns in table order: stateid, statename, wiki, lat, lng, website.
 */
public class County {
	private String stateid;
	private String statename;
	private String wiki;
	private String lat;
	private String lng;
	private String website;

	public County(String stateid, String statename, String wiki, String lat,
			String lng, String website) {
		this.stateid = stateid;
		this.statename = statename;
		this.wiki = wiki;
		this.lat = lat;
		this.lng = lng;
		this.website = website;
	}

	public String getStateid() {
		return stateid;
	}

	public String getStatename() {
		return statename;
	}

	public String getWebsite() {
		return website;
	}
}
