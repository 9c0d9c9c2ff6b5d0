/*
 * Contact screen with five buttons: two ask to confirm and then place a phone call, one opens a
 * mail composer with the recipient filled in, and two open web pages. The listeners are fields
 * built when the activity is created, and init attaches them once the layout has been set. Each
 * launch is wrapped in a catch. So a missing app or a refused permission leaves the screen open
 * instead of crashing.
 */
package com.welletix.ISIC;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

public class ContactIsic extends IsicParent {
	private Button phonebtn1, phonebtn2, emailbtn, websitebtn,webButton2;
	/**
	 * The number passed is shown in the confirmation dialog and dialled only after the user taps
	 * Yes.
	 */
	View.OnClickListener phonebtn1Listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			callPhone("01000000");
		}
	};
	View.OnClickListener phonebtn2Listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			callPhone("03000000");
		}
	};
	View.OnClickListener emailbtnListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			try{
				// ACTION_SEND with the recipient in EXTRA_EMAIL; text/plain sets the MIME type,
				// which decides which apps can handle it.
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "office@agency.example" });
				emailIntent.setType("text/plain");
				startActivity(emailIntent);
			}catch(Exception e){

			}
			
		}
	};
	View.OnClickListener websitebtnListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			try{
				String url = "http://www.agency.example/";
				// ACTION_VIEW on an http URI opens the page in whichever app handles web links.
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(i);
			}catch(Exception ex){

			}
		}
	};
	
	
	
	View.OnClickListener websitebtnListener2 = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			try{
				String url = "http://www.cardoffice.example";
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(i);
			}catch(Exception ex){

			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contactisic);

		init();
	}

	/**
	 * Asks before dialling so a stray tap doesn't start a call at once.
	 */
	private void callPhone(final String phone) {
		try {
			AlertDialog.Builder dialog = new AlertDialog.Builder(ContactIsic.this);
			dialog.setTitle("");
			dialog.setMessage("Call : " + phone);
			dialog.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							try {
								// ACTION_CALL dials straight away rather than opening the dialer,
								// and Android requires the CALL_PHONE permission for it; a refusal
								// ends in the catch.
								startActivity(new Intent(
										Intent.ACTION_CALL, Uri.parse("tel:"
												+ phone)));
							} catch (Exception ex) {
								ex.toString();
							}

						}
					});

			// The dialog closes on its own after either button, so No needs no further action.
			dialog.setNegativeButton("NO",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							return;
						}
					});

			dialog.show();
		} catch (Exception ex) {

		}
	}

	/**
	 * Must run after setContentView, since findViewById returns null before the layout is set and
	 * the listener calls would then throw.
	 */
	private void init() {
		phonebtn1 = (Button) findViewById(R.id.phonebtn1);
		phonebtn2 = (Button) findViewById(R.id.phonebtn2);
		emailbtn = (Button) findViewById(R.id.emailbtn);
		websitebtn = (Button) findViewById(R.id.websitebtn);
		webButton2 = (Button) findViewById(R.id.websitebtn2);
		phonebtn1.setOnClickListener(phonebtn1Listener);
		phonebtn2.setOnClickListener(phonebtn2Listener);
		emailbtn.setOnClickListener(emailbtnListener);
		websitebtn.setOnClickListener(websitebtnListener);
		webButton2.setOnClickListener(websitebtnListener2);
		setTitle("CONTACT US");

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return true;
	}
}
