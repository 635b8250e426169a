/*
 * Stores a text payload in an app-private file named after a key, and records the int-cast clock
 * time of each write under the same key in the CacheInfo preferences. getData reads the file back,
 * and isCache compares that stamp with the current time so a caller can tell whether the stored
 * copy is younger than two days.
 */
package com.weldavo.notif;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CachingData {

	//Name of the shared preference file
	public static final String CACHE_INFO = "CacheInfo";

	@SuppressLint("ParserError")
	public static void writeData (String pName, String pValue, Context pContext)
	{
		System.out.println("CachingData/writeData() ");
        SharedPreferences lSettings = pContext.getSharedPreferences(CACHE_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor lEditor = lSettings.edit();

    	// The stamp is committed before the file is opened, so a file write that fails still
    	// leaves the new stamp in place.
    	lEditor.putInt(pName, (int) System.currentTimeMillis());
    	System.out.println("CachingData/writeData() System.currentTimeMillis= " + (int)System.currentTimeMillis());
        lEditor.commit();
        
        FileOutputStream lFos;
		try {
			lFos = pContext.openFileOutput(pName, Context.MODE_PRIVATE);
			lFos.write(pValue.getBytes());
			lFos.close();
		System.out.println("CachingData/writeData() writing finish! ");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
public static String getData (String pName, Context pContext)
	{
		String lValue = null;
        
			try {
				FileInputStream lFis = pContext.openFileInput (pName); 
				

				// Reads once into a 1,000,000-byte buffer. Math.max turns the -1 returned for an
				// empty file into a zero length, which gives "". A missing file leaves lValue
				// null.
				byte[] lFileContent = new byte[1000000];

				int lRead = lFis.read(lFileContent);
				lValue = new String (lFileContent, 0, Math.max(lRead, 0));
				lFis.close();
				
				System.out.println("CachingData/getData() lValue= " + lValue);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} 


		return lValue;
		
	}

	public static Boolean isCache(String pName, Context pContext){
    	Boolean isCache = false;
    	SharedPreferences lSettings = pContext.getSharedPreferences(CACHE_INFO, Context.MODE_PRIVATE);

    	Integer vLastCache = lSettings.getInt(pName, -1);
    	Integer vNow= (int) System.currentTimeMillis();
    	
    	//Return true if the last cache is not too old (2 days) 
    	isCache = (vLastCache != -1 && (vNow - vLastCache)<172800000)? true : false;
    	return(isCache);
	    	
	}
	
    
}
