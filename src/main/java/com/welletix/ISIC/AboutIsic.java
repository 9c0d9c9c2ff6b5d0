/*
 * Shows the about screen and wires its three buttons. Each phone button passes a fixed number to
 * callPhone, which asks for confirmation in a dialog before dialling. The website button opens a
 * fixed address in whatever app handles web links. Any exception in these paths is caught, and the
 * screen stays as it is.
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

public class AboutIsic extends IsicParent {

	private Button phonebtn1,phonebtn2,websitebtn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutisic);
		// init must follow setContentView, because findViewById only finds views in the inflated
		// layout.
		init();
	}
	private void init()
	{
		phonebtn1=(Button)findViewById(R.id.phonebtn1);
		phonebtn2=(Button)findViewById(R.id.phonebtn2);
		websitebtn=(Button)findViewById(R.id.websitebtn);
		
		phonebtn1.setOnClickListener(phonebtn1Listener);
		phonebtn2.setOnClickListener(phonebtn2Listener);
		websitebtn.setOnClickListener(websitebtnListener);
	}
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
	View.OnClickListener websitebtnListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				String url = "http://www.studentcard.example";
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(i);
			} catch (Exception e) {
			}
		}

	};
	/**
	 * phone is final so the Yes listener can still read it when the dialog is answered.
	 * ACTION_CALL places the call directly and needs the CALL_PHONE permission; an error such as a
	 * missing permission lands in the inner catch.
	 */
	private void callPhone(final String phone) {
		try {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle("");
			dialog.setMessage("Call : " + phone);
			dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					try {
						startActivity(new Intent(Intent.ACTION_CALL, Uri
								.parse("tel:" + phone)));
					} catch (Exception ex) {
						ex.toString();
					}
				}
			});
			dialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {

				}
			});
			dialog.show();
		} catch (Exception ex) {
		}
	}
	/**
	 * Adds no items but returns true, which lets the menu be shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
}
