/*
 * Base activity for the app's screens that gives them a shared frame: a fade transition, a
 * full-screen window without a title bar, a header with a title and a back button, and thin white
 * separators. Subclasses call setContentView with a layout id, and that call runs initialize to
 * find the header, title and back button. It also queues one-time layout listeners that add
 * separators under the header and under views tagged "haveWhiteSep". setTitle and hideBackButton
 * only take effect after that call. onPause restarts LocationService when the app goes to the
 * background, and onResume clears every notification.
 */
package com.welletix.ISIC;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class IsicParent extends Activity
{
	/**
	 * When true, AddBottomSeperator adds the header's height to a view's top before placing its
	 * separator.
	 */
	boolean ParentMustAddHeaderHeight = false;
	private LinearLayout headerView;
	private FrameLayout parentlayout;
	
	private Button Backbtn;
	private TextView Titletext;
	
	/**
	 * Created on the first background pause and reused after that.
	 */
	Intent BackgroundIntent=null;
	
	@Override
	public void onPause() 
	{
		try 
        {
            if(ApplicationHelper.isApplicationSentToBackground(this)) 
            {
                if (BackgroundIntent == null) 
                {
                	BackgroundIntent = new Intent(this, LocationService.class);
                }
                // Stopping before starting makes the service start fresh each time the app goes to
                // the background, instead of only receiving another start on a running instance.
                stopService(BackgroundIntent);
                startService(BackgroundIntent);
            }
        } 
        catch (Exception e) 
        {
        }
		super.onPause();				
	}
	
	
	protected void onCreate(Bundle savedInstanceState) 
	{
		// The fade is requested before the window is set up; the window feature must be requested
		// before any content is set, which holds because subclasses call setContentView after this
		// method.
		AnimateActivity();
		super.onCreate(savedInstanceState);	

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		

	}

	@Override
	public void setContentView(int layoutResID) 
	{
		super.setContentView(layoutResID);
		
		// Runs after the layout is inflated, because every lookup in initialize needs the views to
		// exist.
		initialize();
	}
	
	private void initialize()
	{
		try
		{
			parentlayout = (FrameLayout)findViewById(R.id.ParentFrameLayout);
			
						
			   final ViewTreeObserver observer= parentlayout.getViewTreeObserver();  
			   observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() 
			        {  
			            @SuppressWarnings("deprecation")
						@Override  
			            public void onGlobalLayout()  
			            {
			            	// The listener removes itself on its first callback, because adding
			            	// separators triggers another layout pass, and a listener that stayed
			            	// attached would keep adding them.
			            	parentlayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);			            	
			            	AddChildrensSeperator();
			            }
			        });
			   
		}
		catch (Exception ex)
		{
		}
		
		try
		{
			
			headerView=(LinearLayout)findViewById(R.id.header);
			
			if(headerView!=null)
			{			
				
				final ViewTreeObserver observer= headerView.getViewTreeObserver();  
				   observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() 
				        {  
				            @SuppressWarnings("deprecation")
							@Override  
				            public void onGlobalLayout()  
				            {
				            	headerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);			            	
				            	AddHeaderSeperator();
				            }
				        });
			}
		}
		catch(Exception ex)
		{
		}
		
		try
		{
			Titletext =(TextView)findViewById(R.id.titletxt);					
		}
		catch(Exception ex)
		{
		}
		
		try
		{
			Backbtn = (Button)findViewById(R.id.Backbtn);
						
			if(Backbtn!=null)
			{			
		        
				Backbtn.setOnClickListener(backbtnClick);
		        
		        View parent = (View) Backbtn.getParent();
	            // Runs when the back button exists; the padding of 30 is in pixels on each side.
	            expandTouchArea(parent, Backbtn, 30);
	            
	            
		        
			}
		}		
		catch (Exception ex)
		{
		}
		
		
	}
	View.OnClickListener backbtnClick = new View.OnClickListener()
	{

		
		public void onClick(View arg0) 
		{
			GoBack();
		}
	};
	
	public static void expandTouchArea(final View bigView, final View smallView, final int extraPadding) 
	{
        // Posted so that the hit rect is read after the button has been laid out. For a 40 by 40
        // button at (10,10) with padding 30, the delegate rect becomes (-20,-20) to (80,80) in the
        // parent's coordinates.
        bigView.post(new Runnable() 
        {
            @Override
            public void run() 
            {
                Rect rect = new Rect();
                smallView.getHitRect(rect);
                rect.top -= extraPadding;
                rect.left -= extraPadding;
                rect.right += extraPadding;
                rect.bottom += extraPadding;
                // A view holds only one touch delegate, so a later call on the same parent
                // replaces this one.
                bigView.setTouchDelegate(new TouchDelegate(rect, smallView));                    
            }
        });
    }
	
	public void GoBack()
	{
		finish();
		// Called after finish so that the fade is used as the closing transition.
		AnimateActivity();
	}
	
	public void setTitle(String Title)
	{
		try
		{
			// If the layout has no title view, Titletext is null and the exception is swallowed,
			// leaving the title unchanged.
			Titletext.setText(Title);			
		}
		catch (Exception ex)
		{
		}
	}
	
	public void hideBackButton()
	{
		try
		{
			Backbtn.setVisibility(Button.INVISIBLE);			
		}		
		catch (Exception ex)
		{
		}
	}
	
	public void AddBottomSeperator(View viewToaddBorder)
	{
		 if(headerView!=null && viewToaddBorder!=null)
		   {   
		   int top= viewToaddBorder.getTop();
		   if(ParentMustAddHeaderHeight)
			   top=top+headerView.getHeight();
		   
		   int height = viewToaddBorder.getHeight();		   
		   int sepheight = (int)getResources().getDimension(R.dimen.borderHeight);
		   // Centers the separator on the view's bottom edge. With top 100, height 50 and a 4
		   // pixel border, newloc is 148 and the top margin is 147.
		   int newloc = top+height-(sepheight/2);	
		   
		   LayoutInflater inflator = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		   // Inflated without a parent and given FrameLayout params here, because it is added to
		   // the root FrameLayout at an absolute top margin.
		   View sep = inflator.inflate(R.layout.layout_full_white_sep, null);

		   FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, sepheight);

		   lp2.setMargins(0,newloc-1 ,0, 0);

		   lp2.gravity=Gravity.TOP;
		   
		   sep.setLayoutParams(lp2);
		   
		   if(parentlayout!=null)
			   parentlayout.addView(sep);
		   }		   
	}
	
	private void AddHeaderSeperator()
	{
		 if(headerView!=null)
		   {   
		   int top= headerView.getTop();
		   int height = headerView.getHeight();		   
		   int sepheight = (int)getResources().getDimension(R.dimen.borderHeight);
		   int newloc = top+height-(sepheight/2);	
		   
		   LayoutInflater inflator = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		   View sep = inflator.inflate(R.layout.layout_full_white_sep, null);

		   FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, sepheight);

		   lp2.setMargins(0,newloc-1 ,0, 0);

		   lp2.gravity=Gravity.TOP;
		   
		   sep.setLayoutParams(lp2);
		   
		   if(parentlayout!=null)
			   parentlayout.addView(sep);
		   }		   
	}
	
	public void AddChildrensSeperator()
	{
		if(parentlayout!=null)
		{
			// Uses the tagged views found when the first layout finishes; views tagged after that
			// get no separator.
			List<View> w = findViewWithTagRecursively(parentlayout, "haveWhiteSep");			
			for(int i=0;i<w.size();i++)
			{
				AddBottomSeperator(w.get(i));
			}
		}
	}
	
	public static List<View> findViewWithTagRecursively(ViewGroup root, Object tag) 
	{
	    List<View> allViews = new ArrayList<View>();

	    final int childCount = root.getChildCount();
	    for (int i = 0; i < childCount; i++)
	    {
	        final View childView = root.getChildAt(i);
	        final Object tagView1 = childView.getTag();

	        // A ViewGroup that carries the tag is added here and then searched; a plain view is
	        // checked in the else branch. Each matching view is added once, in depth-first order,
	        // and the root itself is never tested.
	        if (tagView1 != null && tagView1.equals(tag) && childView instanceof ViewGroup) 
	        {
	            allViews.add(childView);
	        }

	        if (childView instanceof ViewGroup)
	        {
	            allViews.addAll(findViewWithTagRecursively((ViewGroup) childView, tag));
	        }
	        else
	        {
		        final Object tagView = childView.getTag();

		        if (tagView != null && tagView.equals(tag)) 
		        {
		            allViews.add(childView);
		        }
	        }
	    }

	    return allViews;
	}
	
	
	
	@Override
	protected void onResume() 
	{			
		super.onResume();
		clearNotification();
	}
	@SuppressLint("NewApi")
	private void clearNotification() 
	{
		NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
	    // Cancels every notification the app has posted each time any of these screens comes to
	    // the front.
	    notificationManager.cancelAll();
	}
	
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
		AnimateActivity();
	}
	
	private void AnimateActivity()
	{
		this.overridePendingTransition(R.anim.splash_fadein, R.anim.splash_fadeout);
	}
	
	
}
