/*
 * Runs the single in-app purchase screen. The screen starts the billing service, then either
 * requests a purchase of the product id read from resources or asks for earlier transactions to be
 * restored. Each path registers one of two handlers with BillingHelper before calling it. That
 * handler later reads BillingHelper's static purchase fields, hides the spinner and, on success,
 * unlocks premium. Unlocking writes a premium flag to shared preferences, returns to
 * MainTabActivity and closes this screen.
 */
package com.garbevan.megawallpaper.galaxy1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.google.analytics.tracking.android.Transaction;
import com.garbevan.megawallpaper.purchase.BillingHelper;
import com.garbevan.megawallpaper.purchase.BillingSecurity;
import com.garbevan.megawallpaper.purchase.BillingService;

import java.util.List;
import java.util.UUID;

public class PurchaseActivity extends Activity{
	public String TAG = "PurchaseActivity";
	public Context mContext;
	public String mIdProduct;
	public String mTestIdProduct = "android.test.purchased"; 
	public BillingHelper mBillingHelper;
	
	//Views
	public ProgressBar mProgressBar;
	public Button mPurchaseButton;
	public LinearLayout mReplyView;
	public TextView mInformationTextView, mConfirmText;
	public Button mInformationButton, mGoBackButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since window features cannot be requested once content
		// has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.app_purchase);

		//Analytics part
		GAServiceManager.getInstance().dispatch();
		GoogleAnalytics lGaInstance = GoogleAnalytics.getInstance(this);
		Tracker lGaTracker = lGaInstance.getTracker(getString(R.string.analytics_account));
		 lGaTracker.sendView("menu_purchase");
		
		// The same id is used for the purchase request and for the restore check in
		// mReinstallHandler, so both paths compare against one value.
		mIdProduct = getString(R.string.purchase_item_id);		
	    mContext = this;
	    
		//Get views
		mPurchaseButton = (Button)findViewById(R.id.purchaseButton);
		mReplyView = (LinearLayout)findViewById(R.id.layoutPurchaseReply);
		mProgressBar = (ProgressBar)findViewById(R.id.purchaseProgressBar);
		mInformationTextView = (TextView)findViewById(R.id.purchaseReplyText);
		
		mProgressBar.setVisibility(View.GONE);
		mInformationTextView.setVisibility(View.GONE);
		
		Intent lIntent = new Intent(this,BillingService.class);
		// Started as the screen opens, ahead of any purchase or restore call the buttons can
		// trigger.
		startService(lIntent);
		
		//Process purchase
		mPurchaseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startPurchase();
			}
		});
		
		//Get information
		mInformationButton = (Button)findViewById(R.id.purchaseInformationButton);
		mInformationButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A restore goes to mReinstallHandler, which scans every returned purchase, rather
				// than to mTransactionHandler, which looks only at the latest one.
				BillingHelper.setCompletedHandler(mReinstallHandler);
			    BillingHelper.restoreTransactionInformation(BillingSecurity.generateNonce());
			    processLaunched();
			}
		});
		
		//Cancel button
		Button cancelButton = (Button)findViewById(R.id.purchaseButtonCancel);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBackToSettings();
			}
		});
	}
	
	/**
	 * Asks for a restore but routes the result to mTransactionHandler, so the outcome is judged by
	 * BillingHelper.latestPurchase rather than by scanning the full purchase list.
	 */
	public void retryPurchase()
	{
		BillingHelper.setCompletedHandler(mTransactionHandler);
        BillingHelper.restoreTransactionInformation(BillingSecurity.generateNonce());
	}
	
    /**
     * Shows the spinner first, then registers mTransactionHandler with BillingHelper before
     * requesting the purchase, so the completion for this request is handled there.
     */
    public void startPurchase() {

    	//Show progress bar
    	processLaunched();
    	
    	System.out.println("PurchaseActivity/startService()");

		//Request purchase
    	BillingHelper.setCompletedHandler(mTransactionHandler);
        BillingHelper.requestPurchase(this, mIdProduct);
    }

	// Create a handler to update the status based on what's happening
    // during the transaction
    public Handler mTransactionHandler = new Handler() {
        // Runs on the thread that built the activity, because the Handler is created as a field
        // initializer. It assumes BillingHelper.latestPurchase is filled in when the message
        // arrives.
        @Override
        public void handleMessage(Message msg) {
        		Log.i(TAG, "Transaction complete");
            Log.i(TAG, "Transaction status: "
                    + BillingHelper.latestPurchase.purchaseState);
            Log.i(TAG, "Item purchased is: "
                    + BillingHelper.latestPurchase.productId);
            
            //Hide progress bar
            processFinish();
            
            // Only a purchased state unlocks premium. Any other state leaves the screen idle with
            // the spinner hidden.
            if (BillingHelper.latestPurchase.isPurchased()) {
	            Log.i(TAG, "Item purchased is: "
	                    + BillingHelper.latestPurchase.productId);
	            showItem();
            }
            else
            {
            	//Hide progress bar
                processFinish();	
            }
        }

        public void showItem() {
        		Log.i(TAG, "showItem()");

        		Tracker lGaTracker;
        		GoogleAnalytics lGaInstance;
    			//Analytics part to send purchase + sales
    			GAServiceManager.getInstance().dispatch();
    			lGaInstance = GoogleAnalytics.getInstance(getApplicationContext());        			
    			lGaTracker = lGaInstance.getTracker(getString(R.string.analytics_account));
    			 lGaTracker.sendView("menu_purchase_done");
    			//Send transaction with GA
    			long lTransactionRevenue = 550000;							//Revenues are set in micros
    			String lStrTransactionID = UUID.randomUUID().toString();	//We need to create a transaction ID
    			Transaction myTrans = new Transaction.Builder(lStrTransactionID, lTransactionRevenue)
						 .setAffiliation("In-App Store")
						 .setTotalTaxInMicros(0)
						 .setShippingCostInMicros(0)
						 .setCurrencyCode("EUR")
						 .build();
    			lGaTracker.sendTransaction(myTrans);
			Log.i(TAG, "sendTransaction()");

            //Here give item to user
        	activePremium();
        	
        }
    };
	
    //Restore purchases made earlier
	// Create a handler to update the status based on what's happening
    // during the transaction
    public Handler mReinstallHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //Stop progress bar
            processFinish();
        	
        	Log.i(TAG, "msg reinstall");

            //Check if the purchased id is the good one
            Boolean lIsPremiumActive = false;
            	// The flag becomes true if any entry matches mIdProduct and stays true once set.
            	// For example, purchases for ids A and mIdProduct give true on the second entry.
            	// An empty list leaves it false, so the screen just resets.
            	List<BillingSecurity.VerifiedPurchase> lAllPurchase = BillingHelper.AllPurchases; 
            	for (int i = 0 ; i < lAllPurchase.size(); i++)
            	{
            		if (lAllPurchase.get(i).productId.equals(mIdProduct))
            		{
            			lIsPremiumActive = true;
            		}
            	}
            	
            if (lIsPremiumActive)
            	activePremium();
            else
            	processFinish();
        }
    };
	
    /**
     * Shows the success toast, stores true under the app_pref_ispremium key in the
     * app_pref_allinfo preferences, then leaves this screen. apply updates memory at once and
     * writes to disk in the background, so later reads in this process already see true.
     */
    public void activePremium(){ 
		Log.i(TAG, "activePremium()");
		Toast.makeText(mContext, getString(R.string.purchase_success), Toast.LENGTH_LONG).show();
		//Update preferences
		SharedPreferences lAppSettings = getSharedPreferences(getString(R.string.app_pref_allinfo), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = lAppSettings.edit();
		editor.putBoolean(getString(R.string.app_pref_ispremium), true);
	    editor.apply();
	    //Go back to settings
		goBackToSettings();
    }
    
    /**
     * Starts MainTabActivity and finishes this activity, so back navigation does not return to the
     * purchase screen.
     */
    public void goBackToSettings(){ 
		Log.i(TAG, "goBackToSettings()");
	    //Go back to main tab activity
        Intent intent = new Intent(this, MainTabActivity.class);
        startActivity(intent);
	    finish();
    }
    
    public void processLaunched()
    {
    	//Set spinner
	    mInformationTextView.setVisibility(View.VISIBLE);
	    mProgressBar.setVisibility(View.VISIBLE);
    }
    
    /**
     * Resets the status text to purchase_nothing while it is hidden, so the next processLaunched
     * shows that text beside the spinner.
     */
    public void processFinish()
    {
    	//Set label
    	mInformationTextView.setVisibility(View.GONE);
	    mProgressBar.setVisibility(View.GONE);
	    mInformationTextView.setText(getString(R.string.purchase_nothing));
    }
}
