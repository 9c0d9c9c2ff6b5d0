/*
 * Category picker screen: seven buttons from the sortcategory layout each open CategoryList with a
 * "Category" extra holding one AdIconHelper code. onCreate sets the header-height flag on the
 * parent, inflates the layout, and then init looks up each button and attaches its listener. The
 * listeners are instance fields, so they already exist when init runs. All seven differ only in
 * the code they put in the intent.
 */
package com.welletix.ISIC;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

public class SortCatgeory extends IsicParent {
    
    /**
     * Filled in init; each id must exist in the sortcategory layout, or the following
     * setOnClickListener call throws a NullPointerException.
     */
    private Button BABtn, CEBtn, ESBtn, FBBtn, GRFBtn, STBtn,SEBtn; 
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView, so the flag is already in place when the layout is installed.
        ParentMustAddHeaderHeight = true;
        setContentView(R.layout.sortcategory);
        init();
    }

    private void init() {
        BABtn = (Button) findViewById(R.id.BABtn);
        CEBtn = (Button) findViewById(R.id.CEBtn);
        ESBtn = (Button) findViewById(R.id.ESBtn);
        FBBtn = (Button) findViewById(R.id.FBBtn);
        GRFBtn = (Button) findViewById(R.id.GRFBtn);
        STBtn = (Button) findViewById(R.id.STBtn);
        SEBtn = (Button) findViewById(R.id.SEBtn);
        
        BABtn.setOnClickListener(BABtnListener);
        CEBtn.setOnClickListener(CEBtnListener);
        ESBtn.setOnClickListener(ESBtnListener);
        FBBtn.setOnClickListener(FBBtnListener);
        GRFBtn.setOnClickListener(GRFBtnListener);
        STBtn.setOnClickListener(STBtnListener);
        SEBtn.setOnClickListener(SEBtnListener);
        setTitle("CATEGORY");
    }
    
    /**
     * Field initialisers run during construction, before onCreate, so these listeners are non-null
     * when init attaches them.
     */
    View.OnClickListener BABtnListener = new View.OnClickListener() {
        public void onClick(View v) {
                // The explicit SortCatgeory.this is needed because a plain this here would be the
                // anonymous listener, not a Context.
                Intent intent = new Intent(SortCatgeory.this, CategoryList.class);
                intent.putExtra("Category", AdIconHelper.BA);
                startActivity(intent);
        }
    };
    
    View.OnClickListener CEBtnListener = new View.OnClickListener() {
        public void onClick(View v) {
                Intent intent = new Intent(SortCatgeory.this, CategoryList.class);
                intent.putExtra("Category", AdIconHelper.CE);
                startActivity(intent);
        }
    };
    
    View.OnClickListener ESBtnListener = new View.OnClickListener() {
        public void onClick(View v) {
                Intent intent = new Intent(SortCatgeory.this, CategoryList.class);
                intent.putExtra("Category", AdIconHelper.ES);
                startActivity(intent);
        }
    };
    
    View.OnClickListener FBBtnListener = new View.OnClickListener() {
        public void onClick(View v) {
                Intent intent = new Intent(SortCatgeory.this, CategoryList.class);
                intent.putExtra("Category", AdIconHelper.FB);
                startActivity(intent);
        }
    };
    
    View.OnClickListener GRFBtnListener = new View.OnClickListener() {
        public void onClick(View v) {
                Intent intent = new Intent(SortCatgeory.this, CategoryList.class);
                // The GRF button sends the GRE code; the receiving screen sees only that value.
                intent.putExtra("Category", AdIconHelper.GRE);
                startActivity(intent);
        }
    };
    
    View.OnClickListener STBtnListener = new View.OnClickListener() {
        public void onClick(View v) {
                Intent intent = new Intent(SortCatgeory.this, CategoryList.class);
                intent.putExtra("Category", AdIconHelper.ST);
                startActivity(intent);
        }
    };
    
    View.OnClickListener SEBtnListener = new View.OnClickListener() {
        public void onClick(View v) {
                Intent intent = new Intent(SortCatgeory.this, CategoryList.class);
                intent.putExtra("Category", AdIconHelper.SE);
                startActivity(intent);
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so the options menu has nothing to show.
        return true;
    }
}
