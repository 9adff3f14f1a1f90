/*
 * Copies a bundled SQLite file from the app's raw resources to a file path on first use, then
 * answers lookups on its dictionary and district tables. Each query method reopens the shared
 * handle when it is null or closed, because some lookups close it when done. Other lookups return
 * a live Cursor that the caller must close.
 */
package com.priverel.byn.util;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.priverel.byn.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class DBHelper {
	
	public  static final String DB_NAME="basedata.db";
	public  String DB_PATH="";
	public static final String TAG = "DBHelper";
	private final int BUFFER_SIZE = 400000;
	private boolean f;
	
	private Context mContext;
	
	private SQLiteDatabase database;
	
	public DBHelper(Context c) {
		mContext = c;
		DB_PATH=mContext.getFilesDir().toString()+"/"+DB_NAME;
		System.out.println("----------------------");
		System.out.println(mContext.getFilesDir().getName());
		System.out.println(DB_PATH);
		System.out.println(mContext.getFilesDir().getPath());
		System.out.println(mContext.getPackageName());
		System.out.println(mContext.getFilesDir().getParent());
		System.out.println("---------------------");
		
	}
	
	/**
	 * This constructor leaves mContext null, so it suits a database that already exists at path:
	 * CreateDatabase's copy step needs the context.
	 */
	public DBHelper(String path) {
		DB_PATH=path;
	}
	
	public String getDBPath(){
		return DB_PATH;
	}
	public Boolean IsExistsDB(){
		Boolean b=false;
		if(DB_PATH!=null){
			if((new File(DB_PATH)).exists())
				b=true;
		}
		return b;
	}
	
	/**
	 * Returns File.delete's result, which is false when the file was absent or could not be
	 * removed.
	 */
	public Boolean DelDatebase(){
		Boolean b=false;
		File f=new File(DB_PATH);
		b=f.delete();
		return b;
	}
	/**
	 * Copies only when no file exists at DB_PATH, then opens the copy into the shared field. If
	 * the file already exists, it returns whatever the field holds, which is null until something
	 * has opened it.
	 */
	public SQLiteDatabase CreateDatabase() {
		if(!IsExistsDB()){
			if (DB_PATH !=null){
				String databaseFilename = DB_PATH;
				try{
					File dir = new File( DB_PATH);
					if (dir.exists()) {         //判断文件是否存在
						dir.delete();
			         }
					InputStream is = this.mContext.getResources().openRawResource(R.raw.basedata);
					FileOutputStream fos = new FileOutputStream(databaseFilename);
					byte[] buffer = new byte[BUFFER_SIZE];
		            int count = 0;
		            // read returns -1 at end of stream, ending the loop; each chunk is written to
		            // the file.
		            while ((count = is.read(buffer)) > 0) {
		            	fos.write(buffer, 0, count);
		            }
		            fos.flush();
		            fos.close();
		            is.close();
		            database = SQLiteDatabase.openOrCreateDatabase(databaseFilename, null);                      		      
		            //读表 
		            Cursor c=database.rawQuery("select * from dictionary", null);
		           	System.out.println(c.getCount());
		           while (c.moveToNext()) {
		        	     String stt=c.getString(1);
		        		System.out.println(stt);
		        	}
		           c.close();
				}catch(Resources.NotFoundException ex){
		           ex.printStackTrace();
		        }catch(FileNotFoundException ex){
		           ex.printStackTrace();
		        }catch(IOException ex){
		           // The partly written file is deleted, so the next call's existence check fails
		           // and the copy runs again.
		           ex.printStackTrace();
		           new File(databaseFilename).delete();
		        }
			}else{
				
				System.out.println("\ufffd\ufffd\ufffd\u02bc\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u00b7\ufffd\ufffd\ufffd\ufffd");
			}	
		}	
		return database;
    }
	
	/**
	 * Returns the id and label of the children of the top-level (parentid 0) dictionary row whose
	 * label contains tmpstr. The scalar subquery uses the first such row. The logging loop leaves
	 * the cursor past its last row, so callers must move it back, for example with moveToFirst,
	 * and must close it.
	 */
	public Cursor GetPropertyList(String tmpstr){
		Cursor c=null;
		String sql="select id,label from dictionary where parentid=(select id from dictionary where parentid=0 and label like ?)";
		// For example, " red " becomes "%red%", so LIKE matches a substring and ignores ASCII
		// case.
		String pattern="%"+tmpstr.trim()+"%";
		
		if(database==null){
			database = SQLiteDatabase.openOrCreateDatabase(DB_PATH, null);    	
		}
		if(!database.isOpen()){
			database = SQLiteDatabase.openOrCreateDatabase(DB_PATH, null);    	
		}
		if (database !=null){
			 c = database.rawQuery(sql, new String[]{pattern});
			System.out.println(c.getCount());
			
			while (c.moveToNext()) {
				System.out.println("********一行完结**********");
			  String sd=c.getString(0)+c.getString(1);
			  System.out.println(sd);
		      }
		}
		
		   
		   return c;
	}
	
	
	
  /**
   * Provinces are district rows with upid 0. The cursor is unread, and the caller must close it.
   */
  public Cursor GetProvinceList(){
	   Cursor c=null;
	   String sql="select id,name from district where upid=0";  
		if(database==null){
			database = SQLiteDatabase.openOrCreateDatabase(DB_PATH, null);    	
		}
		if(!database.isOpen()){
			database = SQLiteDatabase.openOrCreateDatabase(DB_PATH, null);    	
		}
		if (database !=null){
			 c = database.rawQuery(sql, null);
			System.out.println(c.getCount());
		}	
		   return c;
   }
  /**
   * A null Pid becomes the text "null" through String.valueOf.
   */
  public Cursor GetCityList(String Pid){
	   Cursor c=null;
	   String sql="select id,name from district where upid=?";  
		if(database==null){
			database = SQLiteDatabase.openOrCreateDatabase(DB_PATH, null);    	
		}
		if(!database.isOpen()){
			database = SQLiteDatabase.openOrCreateDatabase(DB_PATH, null);    	
		}
		if (database !=null){
			 c = database.rawQuery(sql, new String[]{String.valueOf(Pid)});
			System.out.println(c.getCount());
		}	
		   return c;
  }
  
 /**
  * Fills the keys "parentid" and "name". When several rows match, the last one wins, and when none
  * match the map is empty. The shared handle is closed afterward.
  */
 public HashMap<String,String> GetDictionaryByID(String _id){
	 HashMap<String,String> map=new HashMap<String, String>();
	 String sql="select parentid,label from dictionary where id=?";
	 if(database==null){
			database = SQLiteDatabase.openOrCreateDatabase(DB_PATH, null);    	
		}
		if(!database.isOpen()){
			database = SQLiteDatabase.openOrCreateDatabase(DB_PATH, null);    	
		}
		if (database !=null){
			 Cursor c = database.rawQuery(sql, new String[]{String.valueOf(_id)});
			 System.out.println(c.getCount());
			 while (c.moveToNext()) {
				    map.put("parentid", c.getString(0));
					map.put("name", c.getString(1));
					System.out.println("********一行完结**********");
				    String sd=c.getString(0)+c.getString(1);
				    System.out.println(sd);			
				      
			}
			 c.close();
			database.close();     		
		}		
	 return map;
 }
	
	
	
	/**
	 * Every row shares upid _id, so the map holds at most one entry, the last name read. For
	 * example, children A then B of 5 give {5=B}.
	 */
	public HashMap<String,String> GetDistrictList(String _id){
		HashMap<String,String> map=new HashMap<String, String>();
		 String sql="select upid,name from district where upid=?";
		 
			if(database==null){
				database = SQLiteDatabase.openOrCreateDatabase(DB_PATH, null);    	
			}
			if(!database.isOpen()){
				database = SQLiteDatabase.openOrCreateDatabase(DB_PATH, null);    	
			}
			if (database !=null){
				 Cursor c = database.rawQuery(sql, new String[]{String.valueOf(_id)});
				 System.out.println(c.getCount());
				 while (c.moveToNext()) {
					    map.put(c.getString(0), c.getString(1));
						System.out.println("********一行完结**********");
					    String sd=c.getString(0)+c.getString(1);
					    System.out.println(sd);		 
				}	
				 c.close();
				database.close();     		
			}		
		 return map;
	}
	/**
	 * Returns the district's name, or "" for a null id or when nothing matches.
	 */
	public String GetDistrictNameByID(String _id){
	    if(_id==null) return "";
	    if(_id=="null") return "";
		String s="";
		String sql="select id,name from district where id=?";  
		if(database==null){
			database = SQLiteDatabase.openOrCreateDatabase(DB_PATH, null);    	
		}
		if(!database.isOpen()){
			database = SQLiteDatabase.openOrCreateDatabase(DB_PATH, null);    	
		}
		if (database !=null){
			 Cursor c = database.rawQuery(sql, new String[]{_id});
			System.out.println(c.getCount());
			
			while (c.moveToNext()) {
				s=c.getString(1);
				System.out.println("********一行完结**********");
				System.out.println(c.getString(0)+c.getString(1));
		}
			c.close();
			database.close();
		}
		
		return s;
	
		
	}

	/**
	 * With tmpi 0 it searches district names and returns "upid,id" of the last match, so upid 3
	 * and id 17 give "3,17". Any other tmpi searches dictionary labels and returns the last
	 * matching id. It returns "" when nothing matches, and strcity must not be null because of
	 * trim.
	 */
	public String GetIDfromDistrict(String strcity,int tmpi){
		String restr="";
		String sql="";
		if(tmpi==0)
		sql="select id,upid from district where name like ?";
		else
		sql="select id from dictionary where label like ?";
		String pattern="%"+strcity.trim()+"%";
		if(database==null){
			database = SQLiteDatabase.openOrCreateDatabase(DB_PATH, null);    	
		}
		if(!database.isOpen()){
			database = SQLiteDatabase.openOrCreateDatabase(DB_PATH, null);    	
		}
		if (database !=null){
			 Cursor c = database.rawQuery(sql, new String[]{pattern});
			System.out.println(c.getCount());
			
			while (c.moveToNext()) {
				if(tmpi==0){
				restr=c.getString(1)+","+c.getString(0);
				System.out.println("********一行完结**********");
				System.out.println(c.getString(0)+c.getString(1));
				}else
				{
				restr=c.getString(0);
				System.out.println("********一行完结**********");
				System.out.println(c.getString(0));
				}
		}
		
		  c.close();
		  database.close(); 
		}
		
		return restr;
	}
	
	
}
