/*
 * Shows one vendor's detail screen. It takes a vendor name from the launching intent, or from a
 * stored preference if the intent has none, and looks that vendor up through VendorGetter. It then
 * fills in the description, opening hours, logo, branch addresses, phone buttons and web links.
 * When the local lookup gives no vendor, it sends a GET through RestClient tagged "Vendortask".
 * onTaskComplete passes the reply to VendorController, and on success Reinitialize repeats the
 * lookup and binds. VendorName, VG and CurrentVendor carry state between these steps: binding only
 * happens once CurrentVendor is non-null, and the logo load reads through VG.
 */
package com.welletix.ISIC;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import dataUtilities.AsyncTaskListener;
import dataUtilities.Constants;
import dataUtilities.RestClient;

import entities.Vendor;
import entities.VendorController;
import entities.VendorGetter;
import entities.Vendor_Branch;

public class VendorActivity extends IsicParent implements AsyncTaskListener
{
	private TextView titletxt, vendordscttxt, openingHoursOne, openingHourstwo;
	private ImageView VendorLogo;
	private LinearLayout AddressLinearLayout;
	String VendorName;
	private boolean saveImagesToDirectory = false;
	VendorGetter VG;
	private Vendor CurrentVendor;
	private RestClient Vendortask;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.isicvendor);
		// init must run first, because both binding paths write into the views it looks up.
		init();
		try
		{

			// The "vendorname" extra is what the list screens put in the intent. When it is
			// missing, the "notifVendor" preference is tried next.
			VendorName = this.getIntent().getStringExtra("vendorname");
			if (VendorName == null)
			{
				try
				{
					// If neither source gives a name, or reading preferences throws, the screen
					// shows a toast and leaves before any lookup or network call.
					VendorName = PreferenceManager.getDefaultSharedPreferences(this).getString("notifVendor", null);
					if (VendorName == null)
					{
						HandleNotif();
						return;
					}
				} catch (Exception e)
				{
					HandleNotif();
					return;
				}
			}
			VG = new VendorGetter(this);
			// A failure here is swallowed and leaves CurrentVendor null. That null then sends
			// control to the remote fetch below, not to BindData.
			CurrentVendor = VG.getVendor(VendorName);
		} catch (Exception ex)
		{

		}
		if (CurrentVendor == null)
		{

			// make new service call !
			this.ForceGetVendor();

		} else
		{
			BindData();
		}

	}

	private void HandleNotif()
	{
		Toast.makeText(this, "Unspecified Vendor Have been sent to Selector", Toast.LENGTH_LONG).show();
		GoBack();
	}

	private void BindData()
	{
		// Needs a non-null CurrentVendor. Both callers check for that before calling.
		vendordscttxt.setText(CurrentVendor.offer);
		openingHoursOne.setText(CurrentVendor.openinghours);
		openingHourstwo.setText(CurrentVendor.openinghours2);
		loadVendorLogo();
		loadAddAddressData();
		setTitle(CurrentVendor.vendorname);
	}

	/**
	 * Builds one vertical container holding every branch's name, address and phone buttons, then
	 * the optional website and Facebook buttons. The container is appended to AddressLinearLayout
	 * without clearing it, so each call adds another block.
	 */
	private void loadAddAddressData()
	{
		try
		{

			LinearLayout ll = new LinearLayout(this);
			Double value = 20.0;
			try
			{
				// The dimension resource is read as text, its unit suffix from Constants is
				// stripped, and the rest is parsed. For example, a value of 15 gives containerTop
				// 15 and a top padding of 30. If parsing fails, 20 is used, giving a top padding
				// of 40.
				value = Double.parseDouble(getResources().getString(R.dimen.vendorTextPaddings).replaceAll(Constants.Dimensionunit, ""));

			} catch (Exception ex)
			{
				value = 20.0;
			}
			int containerTop = value.intValue();

			LinearLayout.LayoutParams cmnlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			ll.setPadding(0, containerTop * 2, 0, containerTop * 0);
			ll.setGravity(Gravity.CENTER);

			ll.setOrientation(LinearLayout.VERTICAL);
			// Every branch gets its name, address and first phone button. The second and third
			// phones are added only when they are non-null and non-empty.
			for (int i = 0; i < CurrentVendor.branches.size(); i++)
			{
				Vendor_Branch vb = CurrentVendor.branches.get(i);
				ParagraphTextView brantxt = new ParagraphTextView(this);
				brantxt.setGravity(Gravity.CENTER);
				brantxt.setText(vb.branchname);
				brantxt.setLayoutParams(cmnlayout);
				ParagraphTextView addtxt = new ParagraphTextView(this);
				addtxt.setGravity(Gravity.CENTER);
				addtxt.setText(vb.address);
				addtxt.setLayoutParams(cmnlayout);

				PhoneButton phonebtn1 = new PhoneButton(this);
				phonebtn1.setGravity(Gravity.CENTER);
				phonebtn1.setText(vb.phone);
				phonebtn1.setLayoutParams(cmnlayout);
				phonebtn1.setBackgroundColor(Color.TRANSPARENT);
				// The number is kept as the view's tag, so the listener reads it back from the
				// clicked view when it is tapped.
				phonebtn1.setTag(vb.phone);
				phonebtn1.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						String phone = (String) v.getTag();
						callPhone(phone);
					}
				});
				ll.addView(brantxt);
				ll.addView(addtxt);
				ll.addView(phonebtn1);
				if (!(vb.phone2 == null || vb.phone2.equals("")))
				{
					PhoneButton phonebtn2 = new PhoneButton(this);
					phonebtn2.setGravity(Gravity.CENTER);
					phonebtn2.setText(vb.phone2);
					phonebtn2.setLayoutParams(cmnlayout);
					phonebtn2.setBackgroundColor(Color.TRANSPARENT);
					phonebtn2.setTag(vb.phone2);
					phonebtn2.setOnClickListener(new View.OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							String phone = (String) v.getTag();
							callPhone(phone);
						}
					});
					ll.addView(phonebtn2);

				}
				if (!(vb.phone3 == null || vb.phone3.equals("")))
				{
					PhoneButton phonebtn3 = new PhoneButton(this);
					phonebtn3.setGravity(Gravity.CENTER);
					phonebtn3.setTag(vb.phone3);
					phonebtn3.setOnClickListener(new View.OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							String phone = (String) v.getTag();
							callPhone(phone);
						}
					});
					phonebtn3.setText(vb.phone3);
					phonebtn3.setLayoutParams(cmnlayout);
					phonebtn3.setBackgroundColor(Color.TRANSPARENT);
					ll.addView(phonebtn3);
				}

			}
			// The website button appears only for a non-empty website. Its orange text replaces
			// WebsiteButton's default light-blue colour.
			if (!(CurrentVendor.website == null || CurrentVendor.website.equals("")))
			{
				WebsiteButton websitebtn = new WebsiteButton(this);
				websitebtn.setText("Visit Website");
				websitebtn.setGravity(Gravity.CENTER);
				websitebtn.setLayoutParams(cmnlayout);
				websitebtn.setBackgroundColor(Color.TRANSPARENT);
				websitebtn.setTag(CurrentVendor.website);
				websitebtn.setTextColor(Color.rgb(255, 153, 0));
				websitebtn.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						try
						{

							String url = (String) v.getTag();
							try
							{
								if (!url.contains("http"))
								{
									url = "http://" + url;
								}
							} catch (Exception ex)
							{
							}
							// Errors here, such as no app being able to open the URL, are caught
							// and ignored, so the tap simply does nothing.
							Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
							startActivity(intent);
						} catch (Exception e)
						{

						}
					}
				});
				ll.addView(websitebtn);
			}
			// The Facebook link is opened exactly as stored, with no scheme added. The button
			// keeps WebsiteButton's default text colour.
			if (!(CurrentVendor.FbLink == null || CurrentVendor.FbLink.equals("")))
			{
				WebsiteButton fbbtn = new WebsiteButton(this);
				fbbtn.setText("Like on Facebook");
				fbbtn.setGravity(Gravity.CENTER);
				fbbtn.setLayoutParams(cmnlayout);
				fbbtn.setBackgroundColor(Color.TRANSPARENT);
				fbbtn.setTag(CurrentVendor.FbLink);
				fbbtn.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						try
						{

							String url = (String) v.getTag();
							Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
							startActivity(intent);
						} catch (Exception e)
						{

						}

					}
				});
				ll.addView(fbbtn);

			}

			// The container is attached only at the end. If anything above throws, the whole
			// address block is dropped instead of showing a partial one.
			AddressLinearLayout.addView(ll);
		} catch (Exception ex)
		{

		}

	}

	private void ForceGetVendor()
	{
		// "Vendortask" is the service flag that comes back to onTaskComplete; it is how that
		// callback tells which request finished.
		Vendortask = new RestClient(this, "Loading", true, "Vendortask");
		Vendortask.isGet = true;
		Vendortask.GetHeader = RequestHeaderGenerator.getSingleVendor(VendorName);
		Vendortask.execute();

	}

	/**
	 * Shows a confirmation dialog. "Yes" starts an ACTION_CALL intent with a tel: URI, and any
	 * exception from it is swallowed, for example one caused by a missing call permission. "NO"
	 * just closes the dialog.
	 */
	private void callPhone(final String phone)
	{
		try
		{
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle("");
			dialog.setMessage("Call : " + phone);
			dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					try
					{
						Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
						startActivity(callIntent);
					} catch (Exception ex)
					{

					}
				}

			});
			dialog.setNegativeButton("NO", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{

				}
			});
			dialog.show();
		}

		catch (Exception e)
		{
		}
	}

	private void init()
	{
		VendorLogo = (ImageView) findViewById(R.id.vendorImage);
		AddressLinearLayout = (LinearLayout) findViewById(R.id.AddressLinearLayout);
		titletxt = (TextView) findViewById(R.id.titletxt);
		vendordscttxt = (TextView) findViewById(R.id.vendordscttxt);
		openingHoursOne = (TextView) findViewById(R.id.openingHoursOne);
		openingHourstwo = (TextView) findViewById(R.id.openingHourstwo);
		titletxt.setText("");
		vendordscttxt.setText("");
		openingHoursOne.setText("");
		openingHourstwo.setText("");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return true;
	}

	@Override
	public void onTaskComplete(String Result, String Serviceflag)
	{

		// Only results tagged "Vendortask" are handled; other flags are ignored.
		if (Serviceflag.equals("Vendortask"))
		{
			// On a request error the user gets a toast and the screen goes back, leaving the
			// vendor unresolved.
			if (Vendortask.HasError)
			{
				Toast.makeText(this, "Unable To get Vendor Please connect To the Internet And Restart the Application", Toast.LENGTH_LONG).show();
				GoBack();
			} else
			{
				VendorController vc = null;
				try
				{
					vc = new VendorController(this);
				} catch (Exception e)
				{
					e.printStackTrace();
				}
				// If VendorController cannot be built, nothing further happens and the fields stay
				// blank as set by init.
				if (vc != null)
				{
					// Only a successful result leads to the repeated local lookup. A rejected
					// result sends the user back with a connectivity toast.
					if (vc.didProcessForceAddVendor(Result))
					{
						Reinitialize();
					} else
					{
						Toast.makeText(this, "please make sure you are connected to the internet", Toast.LENGTH_LONG).show();
						GoBack();
					}

				}

			}
		}
	}

	/**
	 * Repeats the same lookup as onCreate. If the vendor is still missing, the fields stay blank
	 * and no further request is made.
	 */
	private void Reinitialize()
	{
		try
		{
			VG = new VendorGetter(this);
			CurrentVendor = VG.getVendor(VendorName);
		} catch (Exception ex)
		{

		}
		if (CurrentVendor != null)
		{

			BindData();
		}
	}

	private void loadVendorLogo()
	{
		try
		{

			// The logo is fetched by vendor name as Base64 text and decoded into a bitmap. Any
			// failure leaves the image view as it was.
			byte[] decodedString = Base64.decode(VG.getLogo(CurrentVendor.vendorname), Base64.DEFAULT);
			Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

			VendorLogo.setImageBitmap(decodedByte);
		} catch (Exception ex)
		{
		}

	}

}
