/*
 * Plain holder for one ad's website, client name, ad word and picture name. PullAdsService fills
 * it through the setters, and the ad list reads it back through the getters.
 */
package com.zenvitra.zenvitra_my;

public class Ad {
	private String website;
	private String clientName;
	private String adword;
	private String adpic;
	
	/**
	 * The empty constructor lets PullAdsService create an Ad at a marker's start tag and fill it
	 * in afterwards.
	 */
	public Ad(){}
	
	public Ad(String website,String clientName,String adword,String adpic){
		setWebsite(website);
		setClientName(clientName);
		setAdword(adword);
		setAdpic(adpic);		
	}
	
	public void setWebsite(String website) {
		this.website=website;
	}
	public String getWebsite() {
		return website;
	}
	public void setClientName(String clientName) {
		this.clientName=clientName;
	}
	public String getClientName() {
		return clientName;
	}
	public void setAdword(String adword) {
		this.adword=adword;
	}
	public String getAdword() {
		return adword;
	}
	public void setAdpic(String adpic) {
		this.adpic=adpic;
	}
	public String getAdpic() {
		return adpic;
	}
}
