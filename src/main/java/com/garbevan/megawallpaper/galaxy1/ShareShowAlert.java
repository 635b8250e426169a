/*
 * Shows a prompt asking the user to share a link to the app, logs an analytics screen view when it
 * opens and again when the user chooses to share, and closes after any answer. onCreate picks the
 * interface by API level, but both routes end in the same two methods: clickShare sends the link
 * through the system share chooser, and clickNo only finishes.
 */
package com.garbevan.megawallpaper.galaxy1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

//-------------------------------------------
public class ShareShowAlert extends Activity {
	//-------------------------------------------
	GoogleAnalytics mGaInstance;
	Tracker mGaTracker;

	//-------------------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState) {
		System.out.println("NotationShowAlert/onCreate() ");
		super.onCreate(savedInstanceState);	

		// Analytics
		GAServiceManager.getInstance().dispatch();
		mGaInstance = GoogleAnalytics.getInstance(this);
		// The tracker is looked up from the analytics account string; clickShare repeats this
		// lookup and overwrites both fields.
		mGaTracker = mGaInstance.getTracker(getString(R.string.analytics_account));
		// Report the current screen
		mGaTracker.sendView("notif_share");
		
		// Jelly Bean and newer get a system AlertDialog drawn over a fullscreen portrait layout.
		// Older versions get a layout with its own message view and buttons.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			// Fullscreen, portrait, no title
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			// The title feature and flags are requested before any content is set, because Android
			// rejects feature requests once content has been added.
			setContentView(R.layout.ad_view);

			// AlertDialog
			AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
			alertbox.setMessage(getString(R.string.share_notif_message_part1) + " " + getString(R.string.app_name) + getString(R.string.share_notif_message_part2));
			alertbox.setTitle(R.string.app_name);
			// Both buttons end the activity, so the screen closes after either choice. Back or a
			// touch outside cancels the dialog and ends it as No does.
			alertbox.setPositiveButton(getString(R.string.share_notif_message_buttonok), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					clickShare();
				}
			});
			alertbox.setNegativeButton(getString(R.string.share_notif_message_buttonno), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					clickNo();
				}
			});
			alertbox.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					clickNo();
				}
			});

			// Icon
			alertbox.setIcon(R.drawable.ic_launcher);

			AlertDialog dialog = alertbox.create();
			dialog.show();
		} else {
			// There is no dialog here, so Back takes the default Activity path, which also ends
			// the screen without calling clickNo.
			setContentView(R.layout.app_notif22);
			
			  // Message
			TextView lTextViewMessage = (TextView) findViewById(R.id.notifTextViewMessage);
			lTextViewMessage.setText(getString(R.string.share_notif_message_part1) + " " + getString(R.string.app_name) + getString(R.string.share_notif_message_part2));
			
			// Rate
			Button lButtonRate = (Button) findViewById(R.id.notifsButtonRate);
			// This button shares the positive-button label and calls clickShare, despite its Rate
			// id.
			lButtonRate.setText(getString(R.string.share_notif_message_buttonok));
			lButtonRate.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					clickShare();
				}
	        }); 	        
			
			// No
			Button lButtonNo = (Button) findViewById(R.id.notifButtonNo);
			lButtonNo.setText(getString(R.string.share_notif_message_buttonno));
			lButtonNo.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					clickNo();
				}
	        }); 	        		
		}
	}
		
	//-------------------------------------------
	public void clickShare() {				
		// Analytics
		GAServiceManager.getInstance().dispatch();
		// Each share click dispatches pending hits and fetches a fresh tracker before logging
		// notif_share_click.
		mGaInstance = GoogleAnalytics.getInstance(this);
		mGaTracker = mGaInstance.getTracker(getString(R.string.analytics_account));
		// Report the current screen
		mGaTracker.sendView("notif_share_click");

		// Share
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing URL");        
        // The shared text is url_smarturl followed by the fixed path, the tracking content id, and
        // RefId=8. SubActivityLib builds the same link shape.
        sendIntent.putExtra(Intent.EXTRA_TEXT,getString(R.string.url_smarturl) + "/1033/WallPaperHD/Wrap/?id=" + getString(R.string.tracking_sien_content) + "&RefId=8");  
        // The chooser lets the user pick the receiving app, and this screen finishes right away so
        // it does not remain behind that choice.
        startActivity(Intent.createChooser(sendIntent,"Share URL"));		
		
		// End
		finish();
	}	
	
	//-------------------------------------------
	public void clickNo() {
		// End
		finish();	
	}
}
