/*
 * Offers the premium upgrade as a prompt and tracks its display and any click-through with
 * analytics. Below Jelly Bean it uses a custom layout with two buttons. On newer versions it goes
 * fullscreen and shows a system AlertDialog over the ad_view layout. Both variants build the same
 * message and route their buttons to clickPurchase and clickNo. clickPurchase opens
 * PurchaseActivity and closes this prompt.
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

public class PurchaseShowAlert extends Activity{
	//Tracker
	GoogleAnalytics mGaInstance;
	/**
	 * Both analytics fields are set in onCreate and fetched again in clickPurchase.
	 */
	Tracker mGaTracker;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		System.out.println("NotationShowAlert/onCreate() ");

		super.onCreate(savedInstanceState);
		
		//Instance tracker
		 GAServiceManager.getInstance().dispatch();
		mGaInstance = GoogleAnalytics.getInstance(this);
		mGaTracker = mGaInstance.getTracker(getString(R.string.analytics_account));
		 mGaTracker.sendView("notif_purchase");
		
		// Platform versions below 16 get the layout-based prompt. The else branch has to call
		// requestWindowFeature before setContentView, because features cannot be requested after
		// content is set.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			setContentView(R.layout.app_notif22);
		
			//Set message
			TextView lTextViewMessage = (TextView) findViewById(R.id.notifTextViewMessage); 
			// The message is part1, a space, the app name, then part2 with no separator. For
			// example, parts "Get" and " Pro" with the name "Galaxy" give "Get Galaxy Pro".
			lTextViewMessage.setText(getString(R.string.purchase_notif_message_part1) + " " + getString(R.string.app_name) + getString(R.string.purchase_notif_message_part2));
			
			//Purchase button
			Button lButtonRate = (Button)findViewById(R.id.notifsButtonRate);
			lButtonRate.setText(getString(R.string.purchase_notif_message_buttonok));
			lButtonRate.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					clickPurchase();
				}
			});

			//No button
			Button lButtonNo = (Button)findViewById(R.id.notifButtonNo);
			lButtonNo.setText(getString(R.string.purchase_notif_message_buttonno));
			lButtonNo.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					clickNo();
				}
			});
		}
		else
		{
			//Request window design
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			        WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
			//Set view & behavior
			setContentView(R.layout.ad_view);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getString(R.string.purchase_notif_message_part1) + " " + getString(R.string.app_name) + getString(R.string.purchase_notif_message_part2));
			builder.setTitle(R.string.app_name);
			builder.setPositiveButton(getString(R.string.purchase_notif_message_buttonok), new DialogInterface.OnClickListener() {
				   public void onClick(DialogInterface dialog, int id) {
					   clickPurchase();
				   }	
			});
			builder.setNegativeButton(getString(R.string.purchase_notif_message_buttonno), new DialogInterface.OnClickListener() {
				   public void onClick(DialogInterface dialog, int id) {
					   clickNo();	
				   }
			});					
			builder.setIcon(R.drawable.ic_launcher);
			AlertDialog dialog = builder.create();
			dialog.show();
		}
	}
		
	 
	/**
	 * Logs the click as its own view, starts PurchaseActivity, then finishes this activity so that
	 * leaving the purchase screen does not show the prompt again.
	 */
	public void clickPurchase() { 
		//Analytics tracking
		//Instance tracker
		 GAServiceManager.getInstance().dispatch();
		mGaInstance = GoogleAnalytics.getInstance(this);
		mGaTracker = mGaInstance.getTracker(getString(R.string.analytics_account));
		 mGaTracker.sendView("notif_purchase_click");
		
		//Start purchase activity
		Intent intent = new Intent(PurchaseShowAlert.this, PurchaseActivity.class);
		startActivity(intent);
		//Kill popup
		PurchaseShowAlert.this.finish();
	}
	
	public void clickNo() {
		finish();
	}
	
	/**
	 * Same effect as clickNo: it only closes the prompt.
	 */
	public void clickLater() {
		finish();
	}
}
