/*
 * Downloads an XML notification calendar with AQuery and parses it into two maps: date key to
 * event name, and event name to a DataEvent holding per-language texts. Good responses are cached
 * through CachingData. After fillData, a caller runs initCurrentEvent to look up today's key; that
 * call sets the current event, URL and name, which getNameEvent, getUrlEvent and getText then
 * read. Until a parse succeeds both maps are null, and initCurrentEvent returns false.
 */
package com.weldavo.notif;

import android.content.Context;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import java.io.IOException;
import java.io.StringReader;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class CalendarAccess{
	
	public static final String ALL_APP_INFO = "AppInfo";

	/**
	 * Keyed by event name. fillData fills it, and initCurrentEvent reads it once the date map has
	 * given a name.
	 */
	Map <String, DataEvent> MapDataEventByName;		
	/**
	 * Keyed by "day_month_year" strings. It is null until a parse succeeds, which both putInCache
	 * and initCurrentEvent test.
	 */
	Map <String, String> MapNameEventByDate;		

	/**
	 * Set only when today's key is found; while it is null, getText returns its default.
	 */
	DataEvent vCurrentDateEvent;
	
	String vDefaultMessage;
	String vCurrentDate = "default";
	String vCurrentUrl;
	String vCurrentNotif;
	
	Boolean vIsEvent = false;
	
	public String vUrlCalendar;
	
	/**
	 * Context used for the AQuery instance, the cache file and preferences, and the locale that
	 * getText reads.
	 */
	Context vActivity;
	
	public AQuery vAq;
	
	public CalendarAccess(Context pContext) throws IOException
	{
		vActivity = pContext;
		
		vUrlCalendar = "https://calendar.example/notif/notif_newapp.xml";
		vAq = new AQuery(vActivity);
	}
	
	public void launchLoading()
	{
				// Parses the response when it arrives but never caches it, unlike the callbacks in
				// AppNotifService and InitAlarmNotif.
				vAq.ajax(vUrlCalendar, String.class, new AjaxCallback<String>() {
				@Override
		
				public void callback(String url, String xmlData, AjaxStatus status) {
	
					fillData(xmlData);
				}
			});
	}
	
	public void putInCache(String pToSave)
	{
		// Empty or null text, or text that fillData could not parse, is never cached, so a failed
		// download cannot overwrite the last good copy.
		if(pToSave != null && !pToSave.equals("") && MapNameEventByDate != null)
		{
			CachingData.writeData("data_notif", pToSave, vActivity);		
		}
	}
	
	/**
	 * A missing cache file gives "" rather than null. Parsing "" then fails in fillData and leaves
	 * the maps as they were.
	 */
	public String useCache()
	{
		//Display the last data if there is no internet connection
		return(CachingData.getData("data_notif", vActivity) != null ? CachingData.getData("data_notif", vActivity) : "");
	}
	
	public void fillData(String pToParse)
	{
		
		System.out.println("CalendarAccess/fillData() pToParse= " + pToParse);
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		try {
			// refuse DOCTYPE declarations so that no external entity is resolved
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		DocumentBuilder db;
		try {
			db = dbf.newDocumentBuilder();
		

		// generates the data structure
		// Parsed from the characters, so text outside ASCII (accents in translations) stays intact
		Document doc = db.parse(new InputSource(new StringReader(pToParse)));
		// normalize merges adjacent text nodes, so the first text child that getElementValue
		// returns holds the whole tag text.
		doc.getDocumentElement().normalize();
		
		//init the map
		MapNameEventByDate = new HashMap<String, String>();		
		// The maps are replaced only after db.parse succeeds, so text that fails to parse leaves
		// the previous maps, or null, in place.
		MapDataEventByName = new HashMap<String, DataEvent>();
	

		// browse all the name of event and their date
		NodeList nodeList = doc.getElementsByTagName("notif_date");
		for (int i = 0; i < nodeList.getLength(); i++) { //for each event
			Element lElement = (Element) nodeList.item(i);
			String lName = getValue(lElement, "name");
			String lUrl = getValue(lElement, "url");
			String lDay = getValue(lElement, "day");
			String lMonth = getValue(lElement, "month");
			String lYear = getValue(lElement, "year");
			
			System.out.println("CalendarAccess/fillData() lUrl= " + lUrl);
			
			DataEvent lDataEvent = new  DataEvent(lName);
			lDataEvent.addUrl(lUrl);
			System.out.println("CalendarAccess/fillData() lTempNameEvent key ="+lDay+"_"+lMonth+"_"+lYear);
			// The key is built from the tag texts as written, so it matches initCurrentEvent's key
			// only without leading zeros: day 5 and month 3 must read "5" and "3", giving the
			// prefix 5_3_. A second event on the same date replaces the first name, and a repeated
			// name replaces its DataEvent.
			MapNameEventByDate.put(lDay+"_"+lMonth+"_"+lYear, lName);
			MapDataEventByName.put(lName, lDataEvent);
			
		}
		
		// browse all the translations of the events
		nodeList = doc.getElementsByTagName("notif_translation");
		System.out.println("CalendarAccess/fillData() nodeList.getLength() ="+nodeList.getLength());
		for (int y = 0; y < nodeList.getLength(); y++) { //for each translation
			Element lElement = (Element) nodeList.item(y);
			String lId = getValue(lElement, "id");

			String len = getValue(lElement, "en");
			String lfr = getValue(lElement, "fr");
			String lit = getValue(lElement, "it");
			String lde = getValue(lElement, "de");
			String lro = getValue(lElement, "ro");
			String lpt = getValue(lElement, "pt");
			String les = getValue(lElement, "es");
			
			System.out.println("CalendarAccess/fillData() len = "+len);
			System.out.println("CalendarAccess/fillData() lfr = "+lfr);
			System.out.println("CalendarAccess/fillData() lId = "+lId);
			
			// The id splits on "_" into event name and field name. For example, "sale_notiftitle"
			// gives event "sale" and field "notiftitle", which getText later asks for. An empty or
			// missing id gives no tokens and is skipped, and a translation for an unknown event
			// name is dropped at the null check.
			StringTokenizer st = new StringTokenizer(lId, "_");

			
			if (st.countTokens()>0)
			{
				String lTempNameEvent = st.nextToken();
				String lTempNameField = st.nextToken();
				DataEvent lTempDataEvent = MapDataEventByName.get(lTempNameEvent);
				
				if (lTempDataEvent != null)
				{
					lTempDataEvent.addNameEvent(lTempNameEvent);
					lTempDataEvent.addElement(lTempNameField, len, "en");
					lTempDataEvent.addElement(lTempNameField, lfr, "fr");
					lTempDataEvent.addElement(lTempNameField, lit, "it");
					lTempDataEvent.addElement(lTempNameField, lde, "de");
					lTempDataEvent.addElement(lTempNameField, lro, "ro");
					lTempDataEvent.addElement(lTempNameField, lpt, "pt");
					lTempDataEvent.addElement(lTempNameField, les, "es");

				}
				
				
			}
			
		}
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
	}

	public void getData()
	{
		
	}

	public Boolean initCurrentEvent() throws IOException{
		// init the notification: basically is there something to notify the user today or not
		
		// get the current date
		Calendar c = Calendar.getInstance();
		System.out.println("CalendarAccess/initCurrentEvent() c.get(Calendar.DAY_OF_MONTH) = " + c.get(Calendar.DAY_OF_MONTH));
		new LocalizationManager(vActivity).getCountry();
		int lDay = c.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH counts from 0, so adding 1 gives the 1 to 12 month used in the XML key.
		int lMonth = c.get(Calendar.MONTH) + 1;
		int lYear = c.get(Calendar.YEAR);
		
		//generate with the date a string day_month_year
		vCurrentDate = lDay + "_" + lMonth + "_" + lYear;		
		
		System.out.println("CalendarAccess/initCurrentEvent() vCurrentDate = " + vCurrentDate);
		System.out.println("CalendarAccess/initCurrentEvent() MapNameEventByDate = " + MapNameEventByDate);
		
        System.out.println("CalendarAccess/initCurrentEvent() MapNameEventByDate.get(vCurrentDate) = " + (MapNameEventByDate != null ? MapNameEventByDate.get(vCurrentDate) : null));

		
		
		if (MapNameEventByDate == null)
		{
			vIsEvent = false;
		}
		else
		{
			if (MapNameEventByDate.get(vCurrentDate) == null) //no event today
			{
				vIsEvent = false;
			}
			else if (MapNameEventByDate.get(vCurrentDate) != null)
			{
				String lSearchName = MapNameEventByDate.get(vCurrentDate);
				System.out.println("CalendarAccess/initCurrentEvent() lSearchName = " + lSearchName);
				vCurrentDateEvent = MapDataEventByName.get(lSearchName);
				// These three fields keep the last event found. A later call with no event today
				// returns false but does not clear them.
				vCurrentUrl = MapDataEventByName.get(lSearchName).getUrl();
				vCurrentNotif = MapDataEventByName.get(lSearchName).getID();

				System.out.println("CalendarAccess/initCurrentEvent() vCurrentUrl = " + vCurrentUrl);
				System.out.println("CalendarAccess/initCurrentEvent() vCurrentNotif = " + vCurrentNotif);
				
				vIsEvent = true;
			}
		}
		
		return vIsEvent;
	}
	
	public String getNameEvent()
	{
		return(vCurrentNotif);
	}
	
	public String getUrlEvent()
	{
		return(vCurrentUrl);
	}
	
	public String getText(String pNameField, String pDefault)
	{
		
		System.out.println("CalendarAccess/getText() 1");
		String lText;
		// The device's language code picks the stored translation; for example, "fr" selects the
		// fr texts. A language outside the seven that fillData stores gets null from DataEvent,
		// and the method then returns pDefault.
		String lLanguage = vActivity.getResources().getConfiguration().locale.getLanguage();
		System.out.println("CalendarAccess/getText() lLanguage= " + lLanguage);
		
		// this test is to be sure that there is information for the current event else we will use the default
		if (vCurrentDateEvent != null)
		{
			System.out.println("CalendarAccess/getText()");
			lText = vCurrentDateEvent.getText(pNameField, lLanguage);
			if (lText == null || lText == "")
			{
				lText = pDefault;
			}
			System.out.println("CalendarAccess/getText()");
		}
		else
		{
			lText = pDefault;
		}
		
		return(lText);
	}
	
	//Return the node value according to the tag name

	public String getValue(Element item, String pTagName) {

		// Only the first descendant with that tag is used; a missing tag gives "".
		return getElementValue(item.getElementsByTagName(pTagName).item(0));

	}
	
	//Return the value of the first text child of the node
	public final String getElementValue( Node elem ) {

        Node kid;

        if( elem != null){

            if( elem.hasChildNodes() ){

                // Returns the first TEXT_NODE child, so an element holding only CDATA or child
                // elements yields "".
                for( kid = elem.getFirstChild(); kid != null; kid = kid.getNextSibling() ){

                    if( kid.getNodeType() == Node.TEXT_NODE  ){

                        return kid.getNodeValue();

                    }

                }

            }

        }

        return "";

    }

}
