/*
 * Starts the Cordova web app and, on a background thread, asks a SOAP web service for the latest
 * Android version name, compares it with the installed package's version and, when the server's is
 * higher, shows a dialog whose only button closes the activity. getServerVer fills the shared
 * newVerName field that updateVersion then reads, so that call must come first, and getVerName
 * supplies the installed side of the comparison.
 */
package com.rentelin.nwco;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import org.apache.cordova.Config;
import org.apache.cordova.DroidGap;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class APP extends DroidGap{
	String newVerName = "";
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// The second argument is the time in milliseconds that DroidGap shows its splash screen
		// before the page.
		super.loadUrl(Config.getStartUrl(), 5000);
		// The SOAP call blocks on the network, so the check runs on Cordova's thread pool rather
		// than the UI thread.
		getThreadPool().execute(this::updateVersion);
	}
	
	public void updateVersion() 
	{
		// getServerVer returns true on every path, so this branch always runs; a failed request
		// only leaves newVerName empty, which skips the comparison.
		if (getServerVer() == true ) 
		{
			String VerName = getVerName(this);
			boolean needUpdate = false;
			if(!"".equals(newVerName)) 
			{
				// Compare major, minor and patch numbers in turn
				String[] newVerArray = newVerName.split("\\.");
				String[] VerArray = VerName.split("\\.");
				try
				{
					// Major is tested first, then minor only when majors match, then patch only
					// when both match; e.g. server 2.3.1 against installed 2.2.9 sets needUpdate
					// at the minor step, while 2.3 against 2.3.1 fails the length guard of the
					// patch step and stays false.
					if(Integer.parseInt(newVerArray[0]) > Integer.parseInt(VerArray[0])) 
					{
					    needUpdate = true; 
					} 
					else if(newVerArray.length > 1 && VerArray.length > 1 && Integer.parseInt(newVerArray[0]) == Integer.parseInt(VerArray[0]) && Integer.parseInt(newVerArray[1]) > Integer.parseInt(VerArray[1]))
					{
						needUpdate = true;	
					}
					else if (newVerArray.length > 2 && VerArray.length > 2 && Integer.parseInt(newVerArray[0]) == Integer.parseInt(VerArray[0]) && Integer.parseInt(newVerArray[1]) == Integer.parseInt(VerArray[1]) && Integer.parseInt(newVerArray[2]) > Integer.parseInt(VerArray[2]))
					{
						needUpdate = true;	
					}
				} catch (NumberFormatException e)
				{
					e.printStackTrace();
				}
				
			}
			
			
			// Dialogs must be built on the UI thread, so the worker hands this work over.
			if (needUpdate) runOnUiThread(() ->
			{
				Dialog dialog = new AlertDialog.Builder(this).setTitle("Acme Update").setMessage(
								"A New version of the Acme Servicing Update Andriod App is available and must be updated. Please go to the Google Play to update to the latest version.")				
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										// The only button closes the activity.
										finish();
									}
								}).create();
				// Skips the dialog if the activity is already closing.
				if (!isFinishing()) dialog.show();
				 
			});
			
		}
		
	}

	public String getVerName(Context context) {
		String verName = "";
		try {
			String packName = context.getPackageName();
			// Flag 0 asks for no extra package data; only versionName is read.
			verName = context.getPackageManager().getPackageInfo(packName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) 
		{
			Log.e("\u00b0\u00e6\u00b1\u00be\u00c3\u00fb\u00b3\u00c6\u00bb\u00f1\u00c8\u00a1\u00d2\u00ec\u00b3\u00a3",e.getMessage());
		}
		// Returns the empty string when the package lookup fails.
		return verName;
	}
	
	
	public  boolean getServerVer() 
	{
		try 
		{
			String nameSpace = "http://tempuri.org/";
			String methodName = "GetAndroidVersion";
			// An intent extra overrides the built-in endpoint.
			String endPoint = getIntent().hasExtra("VehicleServiceURL") ? getIntent().getStringExtra("VehicleServiceURL") : "http://192.168.92.110:99/webservice/VehicleService.asmx";
			String soapAction = "http://tempuri.org/GetAndroidVersion";
			SoapObject rpc = new SoapObject(nameSpace, methodName);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER10);
			envelope.bodyOut = rpc;
			// dotNet makes ksoap2 encode the request the way an ASP.NET service expects.
			envelope.dotNet = true;
			envelope.setOutputSoapObject(rpc);		
			
			HttpTransportSE transport = new HttpTransportSE(endPoint);
			
			try 
			{
				transport.call(soapAction, envelope);
			} catch (Exception e) 
			{
				e.printStackTrace();
			} 
			
			// If the call above failed, bodyIn holds no response and the next line throws into the
			// outer catch, leaving newVerName unchanged.
			SoapObject object = (SoapObject) envelope.bodyIn;		            
			// The first property of the response is taken as the server's version name, e.g.
			// 2.3.1.
			newVerName = object
			.getProperty(0).toString();

			
		} catch (Exception e) {
			e.printStackTrace();

		}
		return true;
		
	}
	
}
