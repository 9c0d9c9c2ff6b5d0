/*
 * Wraps one SQLite connection to the app's vendor database and offers reads and writes over its
 * vendor, vendor_branch and header tables. The constructor opens a writable connection through
 * DatabaseHelper, and the query and write methods then share that connection. Read methods run raw
 * SQL, copy cursor columns into entity objects, and on an exception keep what they had built or
 * fall back to a default such as "", an empty list, null or -1. Write methods return 1 unless an
 * exception or a failed step they check occurs, and -1 otherwise. Replacing a vendor deletes its
 * branches before its row, and inserting writes the branches before the row. createDataBase,
 * checkDataBase and copyDataBase seed the database file from a bundled asset when that file can't
 * be opened.
 */
package dataUtilities;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.ParseException;
import android.util.Log;

import com.welletix.ISIC.CategoryGroupEntity;

import configs.App;

import entities.AdHeader;
import entities.SplashHeader;
import entities.Vendor;
import entities.VendorReceivedData;
import entities.Vendor_Branch;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DataHelper {

			
		/**
		 * The database file name and folder come from App. checkDataBase, copyDataBase and
		 * openDataBase join them by plain concatenation, so the folder value must end with a path
		 * separator.
		 */
		private static String DATABASE_NAME = App.dbname;
	    private static String DB_PATH = App.dbpath;
	    
		
	    /**
	     * This is the single connection that every query and write method uses. open() sets it and
	     * openDataBase() replaces it. If the constructor's open() fails it stays null, and each
	     * method's catch then turns the resulting NullPointerException into that method's default
	     * result.
	     */
	    private SQLiteDatabase db;
	    /**
	     * The context is used only to read the bundled asset in copyDataBase. Most methods declare
	     * a local Cursor that is also named c, which hides this field inside them.
	     */
	    private final Context c;
	    
	    /**
	     * Supplies the connection in open() and creates the database file in createDataBase().
	     */
	    private DatabaseHelper databaseopenhelper;
	    
	    /**
	     * Returns the Logo column of the vendor with this exact name. It returns "" when nothing
	     * matches or the query throws, and null when the matching row's Logo is NULL.
	     */
	    public String getLogo(String name)
	        {
	        	String dt="";
	        	try
	            {
	                String Sql = "select Logo from vendor where vendorname=?";
	                String[] data={name};
	                Cursor c=db.rawQuery(Sql,data);
	                // only the first matching row is used
	                if(c.getCount()>0){
	                    c.moveToNext();
	                 dt =  c.getString(0) ;
	                }
	                
	            }
	        	catch(Exception sqs){}
	        	return dt;
	        	
	        }
	    
	    
	    /**
	     * Lists vendors newest first by DisplayDate. A row whose DisplayDate is in a form SQLite's
	     * date() does not accept gets NULL there, and because NULL sorts lowest, that row comes
	     * last in this descending order.
	     */
	    public ArrayList<Vendor> getVendorsRecentlyAdded()
        {

	    	ArrayList<Vendor> vendors= new ArrayList<Vendor>();
            
            try
            {
                String Sql = "select  vendorname ,Discount ,tag,DisplayDate from vendor  order by date(DisplayDate) DESC ";
                Cursor c=db.rawQuery(Sql,null);
                // The cursor starts before the first row, so each moveToNext in a loop bounded by
                // getCount advances exactly one row. The other list readers use the same pattern.
                for(int i=0;i<c.getCount();i++){
                    c.moveToNext();
                    Vendor v=new Vendor();
                    v.vendorname=c.getString(0);
                    v.Discount=c.getDouble(1);
                    v.tag=c.getString(2);
                    v.DisplayDate=c.getString(3);
                    vendors.add(v);
                }
                return vendors;
            }
            catch(Exception e1){}
            return vendors;
            
        }
	    
	    /**
	     * Finds vendors that have a branch in the given area. The area is upper-cased and bound
	     * twice: it must equal branchname exactly, or match IntersectingBranch through LIKE.
	     * Without % or _ wildcards, LIKE matches the whole value and ignores ASCII case. A null
	     * Area throws on toUpperCase, so the result is an empty list.
	     */
	    public ArrayList<Vendor> getVendorsUnderArea(String Area)
        {

	    	ArrayList<Vendor> vendors= new ArrayList<Vendor>();
            
            try
            {
            	String s = Area.toUpperCase();
                String Sql = "select distinct vendorname ,Discount ,category,tag from vendor where vendorname in (select vendorname from vendor_branch where branchname =? or IntersectingBranch like ?) order by vendorname asc";
                String[] data={s,s};
                Cursor c=db.rawQuery(Sql,data);
                // category takes part in DISTINCT, so a vendor appears once per distinct
                // combination of name, Discount, category and tag. Only name, Discount and tag are
                // copied into the Vendor.
                for(int i=0;i<c.getCount();i++){
                    c.moveToNext();
                    Vendor v=new Vendor();
                    v.vendorname=c.getString(0);
                    v.Discount=c.getDouble(1);
                    v.tag=c.getString(3);
                    vendors.add(v);
                }
                return vendors;
            }
            catch(Exception e1){}
            return vendors;
            
        }
	    
	
	    
	    /**
	     * Returns name and Discount for vendors in exactly this category; tag and the other fields
	     * keep their Vendor defaults. Every row shares the same category, so sorting by it changes
	     * nothing and the results come out in name order.
	     */
	    public ArrayList<Vendor> getVendorsUnderCategory(String Cat)
        {

	    	ArrayList<Vendor> vendors= new ArrayList<Vendor>();
            
            try
            {
                String Sql = "select  vendorname ,Discount ,category from vendor where category=? order by category, vendorname asc";
                String[] data={Cat};
                Cursor c=db.rawQuery(Sql,data);
                for(int i=0;i<c.getCount();i++){
                    c.moveToNext();
                    Vendor v=new Vendor();
                    v.vendorname=c.getString(0);
                    v.Discount=c.getDouble(1);
                    vendors.add(v);
                }
                return vendors;
            }
            catch(Exception e1){}
            return vendors;
            
        }
        
        /**
         * Lists every vendor with the highest Discount first, breaking ties by name. For example,
         * discounts 20, 15 (B), 15 (A) and 5 come out as 20, 15 A, 15 B, 5.
         */
        public ArrayList<Vendor> getDiscountVendors()
        {

            ArrayList<Vendor> vendors= new ArrayList<Vendor>();
            
            try
            {
                String Sql = "select  vendorname ,Discount,tag from vendor order by Discount DESC,vendorname ASC";
                Cursor c=db.rawQuery(Sql,null);
                for(int i=0;i<c.getCount();i++){
                    c.moveToNext();
                    Vendor v=new Vendor();
                    v.vendorname=c.getString(0);
                    v.Discount=c.getDouble(1);
                    v.tag=c.getString(2);
                    vendors.add(v);
                }
                return vendors;
            }
            catch(Exception e1){}
            return vendors;
        }
        
        
        
        /**
         * A vendor counts as featured here when its Featured column holds the number 1 or the text
         * 'T'. Results come back in name order.
         */
        public ArrayList<Vendor> getFeaturedVendors()
        {

            ArrayList<Vendor> vendors= new ArrayList<Vendor>();
            
            try
            {
                String Sql = "select  vendorname ,Discount,tag from vendor where Featured=1 or Featured='T' order by vendorname asc";
                Cursor c=db.rawQuery(Sql,null);
                for(int i=0;i<c.getCount();i++){
                    c.moveToNext();
                    Vendor v=new Vendor();
                    v.vendorname=c.getString(0);
                    v.Discount=c.getDouble(1);
                    v.tag=c.getString(2);
                    vendors.add(v);
                }
                return vendors;
            }
            catch(Exception e1){}
            return vendors;
        }
        
        public ArrayList<Vendor> getVendors()
        {

            ArrayList<Vendor> vendors= new ArrayList<Vendor>();
            
            try
            {
                String Sql = "select  vendorname,Discount,tag,Featured from vendor order by vendorname asc";
                Cursor c=db.rawQuery(Sql,null);
                for(int i=0;i<c.getCount();i++){
                    c.moveToNext();
                    Vendor v=new Vendor();
                    v.vendorname=c.getString(0);
                    v.Discount=c.getDouble(1);
                    v.tag=c.getString(2);
                    v.Featured=c.getString(3);
                    // Only text 'T' counts here, unlike getFeaturedVendors. Each featured vendor
                    // is pushed to index 0, so featured vendors come first in reverse name order
                    // (A, B, C end up C, B, A). A null Featured counts as not featured.
                    if("T".equals(v.Featured))
                    vendors.add(0,v);
                    else
                    vendors.add(v);
                }
                return vendors;
            }
            catch(Exception e1){}
            return vendors;
        }
        
        
        
        /**
         * Wraps one category in a single-element list shaped like getVendorCategories' result. The
         * group is added even when filling its items fails, so an unknown category gives one group
         * with no items.
         */
        public List<CategoryGroupEntity> getVendorsUnderSpecificCategory(String Cat)
        {

            List<CategoryGroupEntity> CategoryGroups = new ArrayList<CategoryGroupEntity>();
            
            try
            {
            	CategoryGroupEntity cge=new CategoryGroupEntity();
        		cge.Category=Cat;
        		cge.GroupItemCollection= new ArrayList<CategoryGroupEntity.CategoryGroupItemEntity>();
                getVendrosUnderCategory(cge.Category,cge);
        		CategoryGroups.add(cge);
                
        		
            }
            catch(Exception e1){}
            return CategoryGroups;
        }
        
        
        /**
         * Builds one group per distinct category, in category order. The category list is read
         * first, then getVendrosUnderCategory runs once for each category, so N categories cost
         * N+1 queries.
         */
        public List<CategoryGroupEntity> getVendorCategories()
        {

            List<CategoryGroupEntity> CategoryGroups = new ArrayList<CategoryGroupEntity>();
            
            try
            {
            	
        		
        		ArrayList<String> Categories=getVendorCategoris();
        		for (int i=0;i<Categories.size();i++){
        			CategoryGroupEntity cge=new CategoryGroupEntity();
            		cge.Category=Categories.get(i);
            		cge.GroupItemCollection= new ArrayList<CategoryGroupEntity.CategoryGroupItemEntity>();
                    getVendrosUnderCategory(cge.Category,cge);
            		CategoryGroups.add(cge);
        		}
                
        		 return CategoryGroups;
            }
            catch(Exception e1){}
            return CategoryGroups;
        }
        
        
        
        /**
         * Appends one entry per vendor in the category to cge's item list, in name order, passing
         * each Discount through NumericFormatter.getDiscountFormat. Exceptions are swallowed, so
         * the caller can't tell a failed query from an empty category, and items added before a
         * failure stay in the list.
         */
        private void getVendrosUnderCategory(String Category,CategoryGroupEntity cge)
        {

            try
            {
                String Sql = "select  vendorname,Discount,tag from vendor where category =? order by vendorname asc";
                String[] data={Category};
                Cursor c=db.rawQuery(Sql,data);
                for(int i=0;i<c.getCount();i++){
                    c.moveToNext();
                     // CategoryGroupItemEntity is an inner class, so each item must be created
                     // through the owning group instance cge.
                     CategoryGroupEntity.CategoryGroupItemEntity entity = cge.new CategoryGroupItemEntity();
                     entity.VendorName= c.getString(0);
                     entity.Discount= NumericFormatter.getDiscountFormat(c.getDouble(1));
                     
                     entity.tag=c.getString(2);
                     cge.GroupItemCollection.add(entity);
                }
                c.close();
                
                
            }
            catch(Exception e1){}
        }
        
        
        /**
         * Returns the distinct category names in ascending order. A NULL category appears as a
         * single null entry, sorted first. Binding that null as a query argument then throws, so
         * its group ends up with no items.
         */
        private ArrayList<String> getVendorCategoris(){
        	
        	ArrayList<String> Categories= new ArrayList<String>();
            
            try
            {
                String Sql = "select distinct category from vendor order by category asc";
                Cursor c=db.rawQuery(Sql,null);
                for(int i=0;i<c.getCount();i++){
                    c.moveToNext();
                    Categories.add(c.getString(0));
                }
                c.close();
                return Categories;
            }
            catch(Exception e1){}
            return Categories;
           
        }
    
    
        /**
         * Returns the branches of one vendor, matched by exact name; getVendor uses it.
         * IntersectingBranch is not read, so it stays unset on the returned branches.
         */
        private ArrayList<Vendor_Branch> getVendorBranches(String Name){
            
            ArrayList<Vendor_Branch> Branches= new ArrayList<Vendor_Branch>();
            
            
             try
             {
            	 String[] data = {Name};
                 String Sql = "select  vendorname,branchname,address,latitude,longitude,phone,Phone2,Phone3 from vendor_branch where vendorname=?";
                 Cursor c=db.rawQuery(Sql,data);
                 for(int i=0;i<c.getCount();i++){
                     Vendor_Branch bran= new Vendor_Branch();
                     c.moveToNext();
                     bran.vendorname=c.getString(0);
                     bran.branchname=c.getString(1);
                     bran.address=c.getString(2);
                     bran.latitude=c.getDouble(3);
                     bran.longitude=c.getDouble(4);
                     bran.phone=c.getString(5);
                     bran.phone2=c.getString(6);
                     bran.phone3=c.getString(7);
                     Branches.add(bran);
                 }
                 c.close();
                
                 return Branches;
             }
             catch(Exception b1){}
             
             return Branches;
        
    }
    
    /**
     * Returns every branch of every vendor, in whatever order SQLite yields them, with the same
     * column mapping as the per-vendor overload.
     */
    public ArrayList<Vendor_Branch> getVendorBranches(){
        
        ArrayList<Vendor_Branch> Branches= new ArrayList<Vendor_Branch>();
        
        
         try
         {
            
             String Sql = "select  vendorname,branchname,address,latitude,longitude,phone,Phone2,Phone3 from vendor_branch";
             Cursor c=db.rawQuery(Sql,null);
             for(int i=0;i<c.getCount();i++){
                 Vendor_Branch bran= new Vendor_Branch();
                 c.moveToNext();
                 bran.vendorname=c.getString(0);
                 bran.branchname=c.getString(1);
                 bran.address=c.getString(2);
                 bran.latitude=c.getDouble(3);
                 bran.longitude=c.getDouble(4);
                 bran.phone=c.getString(5);
                 bran.phone2=c.getString(6);
                 bran.phone3=c.getString(7);
                 Branches.add(bran);
             }
            
             return Branches;
         }
         catch(Exception b1){}
         return Branches;
    }
    
  
    /**
     * Loads one vendor by exact name, together with its branches, or returns null. When no row
     * matches, moveToFirst leaves the cursor off any row, so the first getString throws and the
     * catch sets v to null. The logoname column goes into v.logo and the Logo column into
     * v.LogoData.
     */
    public Vendor getVendor (String Name)
    {
    	Vendor v=null;
    	Cursor c=null;
        try{
            String Sql = "select  vendorname,category,tag,logoname,offer,openinghours,openinghours2,website,Discount,Version,FbLink,Logo,lastTimeNotified from vendor where vendorname =?";
            String [] data = {Name};
            c=db.rawQuery(Sql,data);
            v =new Vendor();
            c.moveToFirst();
            {
                v.vendorname= c.getString(0);
                v.category= c.getString(1);
                v.tag=c.getString(2);
                v.logo= c.getString(3);
                v.offer= c.getString(4);
                v.openinghours= c.getString(5);
                v.openinghours2= c.getString(6);
                v.website=c.getString(7);
                v.Discount=(c.getDouble(8));
                v.Version=c.getDouble(9);
                v.FbLink=c.getString(10);
                v.LogoData=c.getString(11);
                v.lastTimeNotified= c.getString(12);
                
            }
        }
       
            catch(Exception vn1){v=null;}
       // Closing here, after the catch, releases the cursor whether or not reading failed. The
       // null check covers a rawQuery that threw before assigning c.
       if(c!=null)c.close();
       if(v!=null){
            try{
                v.branches= getVendorBranches(v.vendorname);
            }catch(Exception b1){}
       }
        return v;
        
    }
   
    /**
     * Writes the version to every vendor_Header row, because an empty where clause adds no WHERE.
     * It returns 1 unless an exception is thrown, even if there was no row to update.
     */
    public int UpdateVendorHeader(Double Version)
    {
        int i=-1;
        try{
            ContentValues cv = new ContentValues();
            cv.put("version", Version);
            db.update("vendor_Header", cv, "", null);
            i=1;
        }catch(Exception e){}
        return i;
    }
    
    
/**
 * Replaces vendors by name: delete first, then insert. Inserts run only when every delete
 * succeeded, and the return value is 1 only when the inserts succeeded too. lastTimeNotified is not
 * re-inserted, so a replaced vendor becomes immediately notifiable again.
 */
public int UpdateVendors(ArrayList<Vendor> VendorsToUpdate){
        
        
        ArrayList<String> vendorsTodelete = new ArrayList<String>();
        
        for(int i=0;i<VendorsToUpdate.size();i++){
        	
            vendorsTodelete.add(VendorsToUpdate.get(i).vendorname);
            
        }
        
        int res= DeleteVendors(vendorsTodelete);
        if(res==1)res=InsertVendors(VendorsToUpdate);
        return res;
}
    
    
    
    
    /**
     * Inserts each vendor after its branches. If a vendor's branches fail, including a null branch
     * list that throws inside InsertVendorsBranch, the method returns -1 at once and earlier
     * vendors stay inserted. db.insert reports a row failure by returning -1 instead of throwing,
     * so the result here reflects exceptions only.
     */
    public int InsertVendors(ArrayList<Vendor> VendorsToAdd){
        int i=-1;
         try{
             
             for(int j=0;j<VendorsToAdd.size();j++){
                 
                     Vendor v = VendorsToAdd.get(j);
                     if (InsertVendorsBranch(v.branches)!=1)return i;
                     
                     ContentValues insertValues = new ContentValues();
                     insertValues.put("vendorname", v.vendorname);
                     insertValues.put("category", v.category);
                     insertValues.put("tag",v.tag);
                     insertValues.put("logoname", v.logo);
                     insertValues.put("offer", v.offer);
                     insertValues.put("openinghours", v.openinghours);
                     insertValues.put("openinghours2", v.openinghours2);
                     insertValues.put("website",v.website);
                     insertValues.put("enabled",v.enabled);
                     insertValues.put("Discount",v.Discount);
                     insertValues.put("Version",v.Version);
                     insertValues.put("Featured",v.Featured);
                     insertValues.put("DisplayDate",v.DisplayDate);
                     insertValues.put("Logo",v.LogoData);
                     insertValues.put("FbLink",v.FbLink);
                     
                     db.insert("vendor", null, insertValues);

                 
                 
             }
             
             i=1;
         }
         catch (Exception e){}
         return i;
    }
    
    /**
     * Inserts each branch using the vendor name stored on the branch itself. IntersectingBranch is
     * written here and later matched by getVendorsUnderArea. An empty list inserts nothing and
     * returns 1.
     */
    public int InsertVendorsBranch(ArrayList<Vendor_Branch> Branches){
        int i=-1;
         try{
             
             for(int j=0;j<Branches.size();j++){
                     Vendor_Branch v_b = Branches.get(j);
                     ContentValues insertValues = new ContentValues();
                     insertValues.put("vendorname", v_b.vendorname);
                     insertValues.put("branchname", v_b.branchname);
                     insertValues.put("address", v_b.address);
                     insertValues.put("latitude", v_b.latitude);
                     insertValues.put("longitude", v_b.longitude);
                     insertValues.put("phone",v_b.phone);
                     insertValues.put("phone2",v_b.phone2);
                     insertValues.put("phone3",v_b.phone3);
                     insertValues.put("IntersectingBranch",v_b.IntersectingBranch);
                     db.insert("vendor_branch", null, insertValues);
                 
                 
             }
             
             i=1;
         }
         catch (Exception e){}
         return i;
    }
        
    /**
     * Removes every branch row for the exact vendor name. It returns 1 even when no row matched,
     * and -1 only on an exception.
     */
    int DeleteVendors_Branch(String name)
        {
            int res=-1;
            try{
            String[] args = {name};
            db.delete("vendor_branch", "vendorname=?", args);
            res=1;
            }
            catch(Exception e){}
            return res;
        }
    
    
    /**
     * Deletes each named vendor's branches and then its vendor row. It stops with -1 at the first
     * branch delete that fails, and deletions already done are kept because no transaction wraps
     * them. An empty list returns 1.
     */
    public int DeleteVendors(ArrayList<String> vendors)
    {
            
            
            int i=-1;
            try{
                for(int j=0;j<vendors.size();j++){
                    if(DeleteVendors_Branch(vendors.get(j))!=1)return -1;
                    String[] args = {vendors.get(j)};
                     db.delete("vendor", "vendorname=?", args);
                }
                return 1;
            
            }
            catch(Exception e){}
            return i;
            
    }
    
       
    /**
     * Fills sh from the first Splash_Header row. If the table is missing or empty, the read throws
     * and only the version is set to -1; the image name keeps whatever sh already held.
     */
    public void getSplashHeaderVersion(SplashHeader sh){
        
    	try{
        	String Sql="select  version,imagename from Splash_Header";
            Cursor c=db.rawQuery(Sql,null);
            c.moveToFirst();
            sh.setVersion(c.getDouble(0));
            sh.setImageName(c.getString(1));
            System.out.println(c.getString(1));
            Log.i("MYinfo",c.getString(1));
    	}
    	catch(Exception e){sh.setVersion(-1); }
    	
    	
       
    }
    
    /**
     * Does the same as getSplashHeaderVersion, reading Splash_Header2 and setting the version to
     * -1 on failure.
     */
    public void getSplashHeaderVersion2(SplashHeader sh){
        
    	try{
        	String Sql="select  version,imagename from Splash_Header2";
            Cursor c=db.rawQuery(Sql,null);
            c.moveToFirst();
            sh.setVersion(c.getDouble(0));
            sh.setImageName(c.getString(1));
            System.out.println(c.getString(1));
            Log.i("MYinfo",c.getString(1));
    	}
    	catch(Exception e){sh.setVersion(-1); }
    	
    	
       
    }
    
    
/**
 * Copies the first Ad_Header row into ah. On failure both text fields become "", while the
 * version, categories, vendors and image names keep their earlier values, including any set before
 * the failing getString.
 */
public void getAdHeader(AdHeader ah){
        
    	try{
        	String Sql="select  version,leftCategory,leftvendor,lefttxt,leftimagename,rightCategory,rightvendor,righttxt,rightimagename from Ad_Header";
            Cursor c=db.rawQuery(Sql,null);
            c.moveToFirst();
            ah.set_version(c.getDouble(0));
            ah.set_leftcategory(c.getString(1));
            ah.set_leftvendor(c.getString(2));
            ah.set_lefttxt(c.getString(3));
            ah.set_leftimgname(c.getString(4));
            ah.set_rightcategory(c.getString(5));
            ah.set_rightvendor(c.getString(6));
            ah.set_righttxt(c.getString(7));
            ah.set_rightimgname(c.getString(8));
            
            
    	}
    	catch(Exception e){
    	ah.set_righttxt("");
    	ah.set_lefttxt("");
    	}
    	
    	
       
    }
    

    
   
    /**
     * Returns the version from the first vendor_Header row, or -1 when the table is missing or
     * empty.
     */
    public double getVendorVersion(){
        double version=-1;
        try
        {
            String Sql="select version from vendor_Header";
            Cursor c=db.rawQuery(Sql,null);
            c.moveToFirst();
            
            version=c.getDouble(0);
        }
        catch(Exception ex){ex.toString();}
   
        return version;
    }
    
    
    /**
     * Writes the version, categories, vendors and texts of ah to every Ad_Header row. The two
     * image names are not written, so the stored ones remain. Returns 1 unless an exception is
     * thrown.
     */
    public int updateAdHeader(AdHeader ah)
    {
        int i=-1;
        try{
            ContentValues cv = new ContentValues();
            cv.put("version", ah.get_version());
            
            cv.put("leftCategory", ah.get_leftcategory());
            cv.put("leftvendor", ah.get_leftvendor());
            cv.put("lefttxt", ah.get_lefttxt());
            
            cv.put("rightCategory", ah.get_rightcategory());
            cv.put("rightvendor", ah.get_rightvendor());
            cv.put("righttxt", ah.get_righttxt());
            
            
            
            db.update("Ad_Header", cv, "", null);
            i=1;
        }catch(Exception e){}
        return i;
    }
    
    
    
    /**
     * Sets the version on every Splash_Header row. The version is joined into the SQL text as its
     * string form rather than bound, and imagename is left as stored.
     */
    public int UpdateSplashHeader(SplashHeader Sh){
        int ret = -1;
        try{
            String Query= "update Splash_Header set version = "+Sh.getVersion();
            db.execSQL(Query);
            ret=1;
            
        }catch(Exception e){}
        return ret;
    }
    
    
    /**
     * Applies the same update to every Splash_Header2 row.
     */
    public int UpdateSplashHeader2(SplashHeader Sh){
        int ret = -1;
        try{
            String Query= "update Splash_Header2 set version = "+Sh.getVersion();
            db.execSQL(Query);
            ret=1;
        }catch(Exception e){}
        return ret;
    }
    
    
    
    
    
    /**
     * Stores the time string for the named vendor, binding both values. CanVendorBeNotified writes
     * and parses times as yyyy/MM/dd HH:mm:ss, so a value stored here in any other format makes
     * that check return false.
     */
    public int UpdateLastNotificationTime(String time,String name){
        int ret = -1;
        try{
            String Query= "update vendor set lastTimeNotified = ? where vendorname=?";
            db.execSQL(Query, new Object[]{time, name});
            ret=1;
        }catch(Exception e){}
        return ret;
    }
    
    
    
    
    
    
    /**
     * Opens the writable connection immediately. A failure is swallowed and leaves db null, and
     * the read and write methods then fail inside their own catches and return their defaults.
     */
    public DataHelper(Context context)
    {
    	
    	databaseopenhelper= new DatabaseHelper(context); 
    	c = context;
    	try{
    	open();	
    	}
    	catch(Exception e){}
    	
    	
    }

    /**
     * Reassigns db from the helper's writable database, which the helper creates if it is missing.
     */
    public void open() throws SQLException
    { 
    	

    	db=databaseopenhelper.getWritableDatabase();
    		
    }

    /**
     * Returns the name and Version of every vendor row, unsorted.
     */
    public ArrayList<VendorReceivedData> getVendorKeys()
    {
    	ArrayList<VendorReceivedData> vrd =new ArrayList<VendorReceivedData>();
    	try{
    	String Query= "select  vendorname, Version from vendor";
    	Cursor c=db.rawQuery(Query,null);
    	
    	for(int i=0;i<c.getCount();i++){
    	VendorReceivedData vr= new VendorReceivedData();
    	c.moveToNext();
    	vr.VendorName=c.getString(0);
    	vr.Version=c.getDouble(1);
    	vrd.add(vr);
    	}
    	return vrd;
    	}
    	catch(Exception E){}
    	return vrd;
    	}

    
    /**
     * Allows at most one notification per vendor in any three-day window, and records the time
     * whenever it allows one. An empty or null stored time counts as never notified: the current
     * time is stored, and the method returns true if that write succeeds. Otherwise the stored
     * time is parsed and compared with now. For example, 71 hours earlier gives 2 days and false,
     * while 72 hours gives 3, stores the current time and returns true. An unknown vendor or an
     * unparseable stored time ends in the outer catch and returns false.
     */
    public boolean CanVendorBeNotified(String Vendorname){
    	 DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
         Calendar Currentcal = Calendar.getInstance();
         Date currentDate = Currentcal.getTime();

        // Formats the current time once with the same pattern used for parsing below, so the
        // stored value can be read back later.
        String lastNotificationTime = dateFormat.format(currentDate);
    	
       
        Vendor v= getVendor(Vendorname);

    	try
    	{
    	// "".equals(null) is false, so a null stored time still reaches the second test without
    	// throwing.
    	if("".equals(v.lastTimeNotified) || v.lastTimeNotified==null)
    	{
    		
    		if (UpdateLastNotificationTime( lastNotificationTime,v.vendorname)==1)return true;
    		else return false;
    		
    	}
    	else{
    		Date lastNotifiedDate;
    		try {
    	        lastNotifiedDate = dateFormat.parse(v.lastTimeNotified);
            } catch (ParseException e) {
                    e.printStackTrace();
                    return false;
            }
    		
    		 Calendar lastNotifiedCal = Calendar.getInstance();
    		 lastNotifiedCal.setTime(lastNotifiedDate);
    		
    		 
    		 
    		 if(daysBetween(lastNotifiedCal.getTime(),Currentcal.getTime())>= 3)
    		 {
    			 
    			 if (UpdateLastNotificationTime( lastNotificationTime,v.vendorname)==1)return true;
    			 else return false;
    			 
    		 }
    		 else return false;
  
    	}
    	}
    	catch(Exception e){return false;}
    }

  
    /**
     * Counts whole days as elapsed milliseconds divided by 86,400,000 and truncated toward zero.
     * For example, 250,000,000 ms gives 2, and a d2 earlier than d1 gives zero or a negative
     * count. The divisor fits in an int, and the cast applies to the quotient.
     */
    public int daysBetween(Date d1, Date d2){
        return (int)( (d2.getTime() - d1.getTime()) / (1000 * 60 * 60 * 24));
 }
    
    /**
     * Seeds the database from the bundled asset only when checkDataBase cannot open the file. It
     * first lets the helper create its database, then copyDataBase overwrites the file. A copy
     * failure is rethrown as an Error.
     */
    public void createDataBase() throws IOException{
    	 
        boolean dbExist = checkDataBase();
 
        if(dbExist){
            //do nothing - database already exist
        }else{
 
        	databaseopenhelper.getWritableDatabase();
        	
            try {
 
                copyDataBase();
 
            } catch (IOException e) {
 
                throw new Error("Error copying database");
 
            }
        }
 
    }
    
    /**
     * Returns true only when the file at DB_PATH + DATABASE_NAME opens read-only as a database,
     * and closes that probe connection at once. A missing or unreadable file raises
     * SQLiteException and gives false.
     */
    public boolean checkDataBase(){
    	
    	SQLiteDatabase checkDB = null;
    	try{
    	    checkDB = SQLiteDatabase.openDatabase(DB_PATH+DATABASE_NAME, null, SQLiteDatabase.OPEN_READONLY);
    	    
    	}catch(SQLiteException e){ 		
    	    //database does't exist yet.
    	
    	}
    	
    	if(checkDB != null){
    	    checkDB.close();
    	}
    	
    	return checkDB != null ? true : false;
    }
    
    /**
     * Copies the asset named DATABASE_NAME byte for byte over DB_PATH + DATABASE_NAME, replacing
     * any existing file. With a non-empty buffer, read blocks until it gets at least one byte or
     * reaches end of stream (-1), so the loop ends only at end of stream.
     */
    public void copyDataBase() throws IOException{
    	 
        //Open your local db as the input stream
        InputStream myInput = c.getAssets().open(DATABASE_NAME);
 
        // Path to the just created empty db
        String outFileName = DB_PATH + DATABASE_NAME;
 
        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);
 
        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer))>0){
            myOutput.write(buffer, 0, length);
        }
 
        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
 
    }
    
    
    /**
     * Replaces db with a read-only connection to the file at DB_PATH + DATABASE_NAME. SQLite
     * rejects any write made through this connection.
     */
    public void openDataBase() throws SQLException{
    	 
        //Open the database
        String myPath = DB_PATH + DATABASE_NAME;
    	db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
 
    }

	/**
	 * Closes the connection and tolerates a db left null by a failed open.
	 */
	public synchronized void close() {
    	if(db!=null)
    		db.close();
	}
	
	
}
