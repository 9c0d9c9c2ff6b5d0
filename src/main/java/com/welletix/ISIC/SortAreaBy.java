/*
 * Shows seven area buttons. Each one opens AreaListView with the "Area" extra set to a fixed
 * string. The strings are sent exactly as written: Beirut, Bekaa, North and South in mixed case,
 * and CHOUF, KESROUAN and METN in upper case. Any code that reads the extra sees these exact
 * spellings.
 */
package com.welletix.ISIC;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

public class SortAreaBy extends IsicParent {
	private Button Beirutbtn;
	private Button Bekaabtn;
	private Button Northbtn;
	private Button Southbtn;
	private Button Choufbtn;
	private Button Kesrouanbtn;
	private Button Metnbtn;
	
	/**
	 * There is one listener per button, and the listeners differ only in the area string they put
	 * in the Intent.
	 */
	View.OnClickListener BeirutbtnListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent in = new Intent(SortAreaBy.this, AreaListView.class);
			 in.putExtra("Area", "Beirut");
				startActivity(in);
		}
	};
	View.OnClickListener BekaabtnListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent in = new Intent(SortAreaBy.this, AreaListView.class);
			 in.putExtra("Area", "Bekaa");
				startActivity(in);
		}
	};
	View.OnClickListener NorthbtnListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent in = new Intent(SortAreaBy.this, AreaListView.class);
			 in.putExtra("Area", "North");
				startActivity(in);
		}
	};
	View.OnClickListener SouthbtnListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent in = new Intent(SortAreaBy.this, AreaListView.class);
			 in.putExtra("Area", "South");
				startActivity(in);
		}
	};
	View.OnClickListener ChoufbtnListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent in = new Intent(SortAreaBy.this, AreaListView.class);
			 in.putExtra("Area", "CHOUF");
				startActivity(in);
		}
	};
	View.OnClickListener KesrouanbtnListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent in = new Intent(SortAreaBy.this, AreaListView.class);
			 in.putExtra("Area", "KESROUAN");
				startActivity(in);
		}
	};
	View.OnClickListener MetnbtnListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent in = new Intent(SortAreaBy.this, AreaListView.class);
			 in.putExtra("Area", "METN");
				startActivity(in);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // ParentMustAddHeaderHeight is a field of IsicParent. It is set before setContentView, so
        // it already holds true during that call.
        ParentMustAddHeaderHeight = true;
		setContentView(R.layout.areasortcategory);
		init();
	}
	/**
	 * Every button id must exist in the areasortcategory layout. If one is missing, findViewById
	 * returns null and the following setOnClickListener call throws.
	 */
	private void init() {
		Beirutbtn = (Button) findViewById(R.id.Beirutbtn);
		Bekaabtn = (Button) findViewById(R.id.Bekaabtn);
		Northbtn= (Button) findViewById(R.id.Northbtn);
		Southbtn = (Button) findViewById(R.id.Southbtn);
		Choufbtn= (Button) findViewById(R.id.Choufbtn);
		Kesrouanbtn= (Button) findViewById(R.id.Kesrouanbtn);
		Metnbtn= (Button) findViewById(R.id.Metnbtn);
		
		Beirutbtn.setOnClickListener(BeirutbtnListener);
		Bekaabtn.setOnClickListener(BekaabtnListener);
		Northbtn.setOnClickListener(NorthbtnListener);
		Southbtn.setOnClickListener(SouthbtnListener);
		Choufbtn.setOnClickListener(ChoufbtnListener);
		Kesrouanbtn.setOnClickListener(KesrouanbtnListener);
		Metnbtn.setOnClickListener(MetnbtnListener);
		setTitle("AREA");
	}
	/**
	 * Returns true with no items added, so the options menu has no entries.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
