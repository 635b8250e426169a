package com.garbevan.megawallpaper.galaxy1;

/**
 * One row of the more tab: an app's icon, title, description and the id its link carries.
 */
public class OtherApp {
	public int icon;
	public String title;
	public String description;
	public String url;

	public OtherApp(int pIcon, String pTitle, String pDescription, String pUrl) {
		icon = pIcon;
		title = pTitle;
		description = pDescription;
		url = pUrl;
	}
}
