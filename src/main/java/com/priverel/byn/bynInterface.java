/*
 * Groups callback contracts as nested interfaces: a location lookup from latitude and longitude,
 * default view and position-status names with a view-sorting hook, and saving and reading user
 * data as string maps.
 */
package com.priverel.byn;

import android.view.View;

import java.util.HashMap;

public class bynInterface {
	/** 重新定位接口*/
	public interface ReLocation
	{
		public int code=0;
		public Object GetLocation(final double lat, final double lng); 
	}
	public interface byndefalut
	{
		/**
		 * Interface fields are implicitly public static final, so these arrays are shared
		 * constants.
		 */
		public String[] deViewStatus =new String[]{"i_main_position_g"
				,"i_main_position_list"
				,"i_main_msg"
				,"i_main_peo"
				,"i_main_setting"};
		
		public String[] dePositionStatus =new String[]{"grid","list"};
		
		public void SortView(View v);
		
		public String GetDefalutPositionStatus();
	}
	
	/** 用户信息管理*/
	public interface ManageData
	{
		public void SaveUserData(final HashMap<String,String> data);
		public HashMap<String,String> ReadUserData();
	}

}
