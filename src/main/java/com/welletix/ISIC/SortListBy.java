/*
 * Sort-option menu screen: five buttons from the sortlistby layout each start a different screen
 * with no extras: the alphabetical vendor list, area sort, category picker, discount range and
 * recently added. onCreate inflates the layout, and init wires each button to its listener and
 * sets the title.
 */
package com.welletix.ISIC;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

public class SortListBy extends IsicParent {
    
    /**
     * Each is looked up once in init; a missing id would make its setOnClickListener call throw.
     */
    private Button Alphabeticalbtn, Areabtn, Categorybtn, DiscoutnRangebtn, RecentlyAddedbtn; 
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sortlistby);
        init();
    }
    
    private void init() {
        Alphabeticalbtn = (Button) findViewById(R.id.Alphabeticalbtn);
        Areabtn = (Button) findViewById(R.id.Areabtn);
        Categorybtn = (Button) findViewById(R.id.Categorybtn);
        DiscoutnRangebtn = (Button) findViewById(R.id.DiscoutnRangebtn);
        RecentlyAddedbtn = (Button) findViewById(R.id.RecentlyAddedbtn);
        
        Alphabeticalbtn.setOnClickListener(AlphabeticalbtnListener);
        Areabtn.setOnClickListener(AreabtnListener);
        Categorybtn.setOnClickListener(CategorybtnListener);
        DiscoutnRangebtn.setOnClickListener(DiscoutnRangebtnListener);
        RecentlyAddedbtn.setOnClickListener(RecentlyAddedbtnListener);
        setTitle("SORT LIST BY");
    }
    
    View.OnClickListener AlphabeticalbtnListener = new View.OnClickListener() {
        public void onClick(View v) {
            // The intent takes the application context only to resolve the target class. The
            // launch itself goes through this activity's startActivity, so the new screen joins
            // this task's back stack.
            Intent nextScreen = new Intent(getApplicationContext(), VendorAlphabeticalList.class);
            startActivity(nextScreen);
        }
    };
    
    View.OnClickListener AreabtnListener = new View.OnClickListener() {
        public void onClick(View v) {
            Intent nextScreen = new Intent(getApplicationContext(), SortAreaBy.class);
            startActivity(nextScreen);
        }
    };
    
    View.OnClickListener CategorybtnListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Leads to SortCatgeory, which in turn opens CategoryList for the chosen category.
            Intent nextScreen = new Intent(getApplicationContext(), SortCatgeory.class);
            startActivity(nextScreen);
        }
    };
    
    View.OnClickListener DiscoutnRangebtnListener = new View.OnClickListener() {
        public void onClick(View v) {
            Intent nextScreen = new Intent(getApplicationContext(), DiscountRange.class);
            startActivity(nextScreen);
        }
    };
    
    View.OnClickListener RecentlyAddedbtnListener = new View.OnClickListener() {
        public void onClick(View v) {
            Intent nextScreen = new Intent(getApplicationContext(), RecentlyAdded.class);
            startActivity(nextScreen);
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true with an empty menu, as the other screens do.
        return true;
    }
}
