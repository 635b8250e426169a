/*
 * Holds one calendar event: its id (the event name), its URL, and a two-level map from field name
 * to language code to text. CalendarAccess fills it while parsing and reads it through getText for
 * the notification title and message.
 */
package com.weldavo.notif;

import java.util.HashMap;
import java.util.Map;

public class DataEvent {

	/**
	 * Maps field name to {language : text}. The inner maps are raw Map values, so getText casts on
	 * read.
	 */
	Map <String, Map> vMapFields;
	String vUrl;
	String vNameEvent;
	String vId;
	Map <String, String> vMapLanguage;

	
	/**
	 * pId becomes the value getID returns, which AppNotifService saves as the last notified event.
	 */
	public DataEvent(String pId){
		vId = pId;
		vMapFields = new HashMap<String, Map>();

	}
	
	/* pId is the name of the field and pText the associated text 
	 * and pLanguage is the ISO 639-1 language code
	 */
	public void addElement(String pId, String pText, String pLanguage)
	{
		
		
		System.out.println("DataEvent/addElement() pId = " + pId);
		System.out.println("DataEvent/addElement() pLanguage = " + pLanguage);
		System.out.println("DataEvent/addElement() pText = " + pText);

		
		Map lTempMapLanguage;
		// Map contains the field content per language => {language : value ...}
		if (vMapFields.get(pId) == null){
			lTempMapLanguage = new HashMap<String, String>();
			vMapFields.put(pId, lTempMapLanguage);
		}

		// Adding the same field and language again overwrites the text. An empty text, from a
		// language tag missing in the XML, is stored like any other.
		lTempMapLanguage = vMapFields.get(pId);
		lTempMapLanguage.put(pLanguage, pText);
	}


	public void addNameEvent(String pNameEvent)
	{
		vNameEvent = pNameEvent;
	}
	
	

	public void addUrl(String pUrl)
	{
		vUrl = pUrl;
	}
	
	public String getUrl()
	{
		return(vUrl);
	}
	
	public String getText(String pId, String pLanguage)
	{
		System.out.println("DataEvent/getText() lText = " + pId);
		System.out.println("DataEvent/getText() pLanguage = " + pLanguage);

		Map lTempMapLanguage = vMapFields.get(pId);
		
		System.out.println("DataEvent/getText() lTempMapLanguage = " + lTempMapLanguage);
		System.out.println("DataEvent/getText() lTempMapLanguage.containsKey(pLanguage) = " + (lTempMapLanguage != null && lTempMapLanguage.containsKey(pLanguage)));
		System.out.println("DataEvent/getText() lTempMapLanguage.get(pLanguage) = " + (lTempMapLanguage != null ? lTempMapLanguage.get(pLanguage) : null));

		String lFinalText;
		// A missing field or language gives null. A stored "" is returned as "", not as null.
		if (lTempMapLanguage == null )
		{
			lFinalText = null;
		}
		else if ( !lTempMapLanguage.containsKey(pLanguage) ) // no translation for the current language
		{
			lFinalText = null;
		}
		else
		{	
			lFinalText = (String)(lTempMapLanguage.get(pLanguage));
		}
		
		return(lFinalText);
	}
	public String getID(){
		return(vId);
	}
	
	
}
