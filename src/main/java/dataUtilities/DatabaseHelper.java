/*
 * Opens the app's SQLite file by name at schema version 1 and creates no tables itself, because
 * onCreate and onUpgrade are empty. The tables come from a bundled asset that is copied onto the
 * database file.
 */
package dataUtilities;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import configs.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper {


     
    private static String DB_DIR =  App.dbpath;
    private static String DB_NAME =  App.dbname;
    private final Context context;
 
      
    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }	
 

 
   
     

    /**
     * Returns true when a file exists at DB_DIR + DB_NAME, checked without opening it. Any error
     * during the check gives false.
     */
    public boolean dataBaseExists()
        {
            boolean exists=false;
            try
            {
                File dbFile = new File(DB_DIR + DB_NAME);
                exists = dbFile.exists();                
            }
            catch(Exception e){}
            
            return exists ;
        }
    

 
    /**
     * Opens the asset first, then lets the helper create and close its database before overwriting
     * the file at DB_DIR + DB_NAME through FileHelper.copyFile. Any failure becomes a
     * RuntimeException.
     */
    public void copyDataBase() throws IOException{
 
    	 try{
    		InputStream myInput = context.getAssets().open(DB_NAME);
            getReadableDatabase();
            close();
         	OutputStream myOutput = new FileOutputStream (DB_DIR + DB_NAME);
         	FileHelper.copyFile (myInput, myOutput);
    	 }
    	 catch(Exception sqs){throw new RuntimeException("Copying  Database Failed");}
      }    

    @Override
    public void onCreate(SQLiteDatabase db) {
        

        
    }
 
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
 
        
    }
    
}
