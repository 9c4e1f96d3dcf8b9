/*
 * Holds a wiki string and a website string; the constructor only forwards its two arguments to the
 * setters.
 */
package com.zenvitra.zenvitra_my;

public class WebSite {
	
	public WebSite (String Wiki, String Website){
		setWiki(Wiki);
		setWebSite(Website);
	}
	//Wiki
	private String wiki;
	public void setWiki(String Wiki)
	{
		wiki = Wiki;
	}
	public String getWiki()
	{
		return wiki ;
	}
	//WebSite
		private String website ;
		public void setWebSite(String Website)
		{
			website = Website;
		}
		public String getWebSite()
		{
			return website ;
		}
}
