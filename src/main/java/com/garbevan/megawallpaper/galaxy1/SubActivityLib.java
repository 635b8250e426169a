/*
 * Fills the "more" screen with a row per promoted app and logs the menu_more view. Each row comes
 * from item_app, showing the entry's icon, title and description. A click opens the browser on a
 * link built from the entry's url field.
 */
package com.garbevan.megawallpaper.galaxy1;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

public class SubActivityLib extends Activity {

	//-------------------------------------------
	public void onCreate(Bundle savedInstanceState)
	{
		// Call the parent implementation
		super.onCreate(savedInstanceState);
		
		// Set the more layout
		setContentView(R.layout.sub_more);
		
		// Analytics
		GAServiceManager.getInstance().dispatch();
		GoogleAnalytics mGaInstance = GoogleAnalytics.getInstance(this);
		Tracker mGaTracker = mGaInstance.getTracker(getString(R.string.analytics_account));
		// Report the current screen
		mGaTracker.sendView("menu_more");
		
		// This label is reused to show the tap-to-install hint above the list.
		TextView lTextInstall = (TextView) findViewById(R.id.moreTextViewInstall);
		lTextInstall.setText(getString(R.string.settings_taptoinstall));

		//-------------------------------------------
		// Set Apps
		//-------------------------------------------
		OtherApp[] app_data = new OtherApp[] {                                 
				new OtherApp(R.drawable.logo_new, "Interactive Ecards", "Send amazing free eCards to your friends and family!", "EE5E5CC4-473E-402D-B501-D50B1B8F8EC1")
            }; 
		
		// Rows are appended in array order. With the single entry given, exactly one row appears,
		// and an empty array would leave the layout empty.
		LinearLayout listAppLayout = (LinearLayout)findViewById(R.id.listAppLayout);
		for (int i=0;i<app_data.length;i++) {
			// With a null parent, the row's own root layout attributes are dropped, so addView
			// gives it default LinearLayout params.
			LinearLayout row = (LinearLayout) getLayoutInflater().inflate(R.layout.item_app, null);
			ImageView lImageViewApp = (ImageView) row.findViewById(R.id.item_icon);
			TextView lTextViewApp = (TextView) row.findViewById(R.id.item_title);
			TextView lTextViewAppDesc = (TextView) row.findViewById(R.id.item_text);
			lImageViewApp.setImageResource(app_data[i].icon);
			lTextViewApp.setText(app_data[i].title);
			lTextViewAppDesc.setText(app_data[i].description);
			// Storing the id as the tag lets the click handler read it from the tapped view
			// instead of capturing the loop index.
			row.setTag(app_data[i].url);
			row.setOnClickListener(new View.OnClickListener() {
				public void onClick(View pView) {
					String lUrl = (String) pView.getTag();
					// Redirect
					Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_smarturl) + "/1033/WallPaperHD/Wrap/?id=" + lUrl + "&RefId=8"));
					pView.getContext().startActivity(launchBrowser);				
				}
		    });    	
		    listAppLayout.addView(row);
		}
		
	}	
}
