/*
 * Wraps one SQLite file, whose path is built from two string resources, and maps its menu,
 * makeinfo, makeflow, help, desc and more_cate tables to the model objects. Each read or write
 * reopens the connection if it is null or closed, runs its SQL, and closes the connection before
 * returning, so one instance can serve many calls in any order. Reads build a fresh object for
 * each cursor row. Batch inserts issue one statement per list element, with every value passed as
 * text.
 */
package com.cylara.hanguo.database;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cylara.hanguo.R;
import com.cylara.hanguo.model.Description;
import com.cylara.hanguo.model.HelpItem;
import com.cylara.hanguo.model.MakeFlow;
import com.cylara.hanguo.model.MakeInfo;
import com.cylara.hanguo.model.Menu;
import com.cylara.hanguo.model.MoreCategory;

import java.util.ArrayList;
import java.util.List;

public final class RecipeDatabase {
	/**
	 * Full file path: the filepath resource followed directly by dbname with no separator added,
	 * so the filepath resource must end in one.
	 */
	private String databasePath;
	/**
	 * Shared connection. Each public method opens it when it is null or closed and closes it on
	 * normal return, so it is open only during a call.
	 */
	private SQLiteDatabase database;
	private Context context;
	
	
	/**
	 * Opens the file in read-write mode right away. SQLiteDatabase.openDatabase throws if the
	 * built path cannot be opened, so construction fails in that case.
	 */
	public RecipeDatabase(Activity context) {
		this.context=context;
		databasePath=context.getResources().getString(R.string.filepath)+
				context.getResources().getString(R.string.dbname);
		if(database==null||!database.isOpen()){
			database = SQLiteDatabase.openDatabase(databasePath,null,SQLiteDatabase.OPEN_READWRITE);
		}
	}
	/**
	 * 根据ID获得Menu Item
	 */
	public Menu getMenuItem(int id){
		// Returned as is when no row matches: id stays 0 and every text field stays null.
		Menu menu=new Menu();
		if(database==null||!database.isOpen()){
			database = SQLiteDatabase.openDatabase(databasePath,null,SQLiteDatabase.OPEN_READWRITE);
		}
		// The int id is spliced into the query as a quoted literal, e.g. id 7 gives where id='7'.
		Cursor cursor=database.rawQuery("select id,material,picpath,subject,infomation from menu where id='"+id+"'",null);
		if (cursor != null){
			// moveToFirst jumps to the first row and the break leaves after one pass, so at most
			// one row is read even if several share the id.
			while(cursor!=null&&cursor.moveToFirst()){
				menu.setId(cursor.getInt(0));
				menu.setSubject(cursor.getString(3));
				menu.setMaterial(cursor.getString(1));
				menu.setPicpath(cursor.getString(2));
				
				menu.setInfomation(cursor.getString(4));
				break;
			}
			cursor.close();
		}
		// Closing here makes the next call reopen the file. If the query throws, this step is
		// skipped and the next call reuses the still-open connection.
		if(database.isOpen()){
			database.close();
		}
		return menu;
	}
	
	
	/**
	 * 获得所有的Menu Item
	 */
	public List getAllMenuItems(){
		List list=new ArrayList();
		Menu menu=new Menu();
		if(database==null||!database.isOpen()){
			database = SQLiteDatabase.openDatabase(databasePath,null,SQLiteDatabase.OPEN_READWRITE);
		}
		Cursor cursor=database.rawQuery("select id,material,picpath,subject,infomation from menu",null);
		if (cursor != null){
			while(cursor.moveToNext()){
				// A new Menu for each row keeps the list entries distinct. An empty table yields
				// an empty list.
				menu=new Menu();
				menu.setId(cursor.getInt(0));
				menu.setMaterial(cursor.getString(1));
				menu.setPicpath(cursor.getString(2));
				menu.setSubject(cursor.getString(3));
				menu.setInfomation(cursor.getString(4));
				list.add(menu);
			}
			cursor.close();
		}
		if(database.isOpen()){
			database.close();
		}
		return list;
	}
	
	
	/**
	 * 添加Menu Item
	 */
	public void insertMenuItem(Menu menu){
		if(database==null||!database.isOpen()){
			database = SQLiteDatabase.openDatabase(databasePath,null,SQLiteDatabase.OPEN_READWRITE);
		}
		// Every value goes through String.valueOf, so ids are bound as text and a null field is
		// stored as the four-letter text null.
		database.execSQL("insert into menu (id,material,picpath,subject,infomation) values (?,?,?,?,?)",
				new Object[]{String.valueOf(menu.getId()),String.valueOf(menu.getMaterial()),
				String.valueOf(menu.getPicpath()),String.valueOf(menu.getSubject()),String.valueOf(menu.getInfomation())});
		if(database.isOpen()){
			database.close();
		}
		System.out.println("添加完成");
	}
	
	
	
	/**
	 * 批量添加制作信息 (makeinfo)
	 */
	public void insertMakeInfos(List makeInfos){
		if(database==null||!database.isOpen()){
			database = SQLiteDatabase.openDatabase(databasePath,null,SQLiteDatabase.OPEN_READWRITE);
		}
		MakeInfo makeInfo=null;
		// One insert per element, with no surrounding transaction. If element 3 of 5 fails, the
		// first two rows stay written and the connection is left open. Each element must be a
		// MakeInfo, or the cast throws.
		for(int i=0;i<makeInfos.size();i++){
			makeInfo=(MakeInfo) makeInfos.get(i);
			database.execSQL("insert into makeinfo (id,name,dosage) values (?,?,?)",
					new Object[]{String.valueOf(makeInfo.getId()),
					String.valueOf(makeInfo.getName()),String.valueOf(makeInfo.getDosage())});
		}
		if(database.isOpen()){
			database.close();
		}
		System.out.println("添加完成");
	}
	
	
	/**
	 * 获得所有MoreCategory
	 */
	public List getMoreCategories(){
		if(database==null||!database.isOpen()){
			database = SQLiteDatabase.openDatabase(databasePath,null,SQLiteDatabase.OPEN_READWRITE);
		}
		List list=new ArrayList();
		MoreCategory more_cate=new MoreCategory();
		// Reads every more_cate row and copies the five columns as strings in select order, name
		// through publishtime.
		Cursor cursor=database.rawQuery("select name,appurl,appcopyright,appsize,publishtime from more_cate",null);
		if (cursor != null){
			while(cursor.moveToNext()){
				more_cate=new MoreCategory();
				more_cate.setName(cursor.getString(0));
				more_cate.setUrl(cursor.getString(1));
				more_cate.setCopyright(cursor.getString(2));
				more_cate.setSize(cursor.getString(3));
				more_cate.setPublishTime(cursor.getString(4));
				list.add(more_cate);
			}
			cursor.close();
		}
		if(database.isOpen()){
			database.close();
		}
		return list;
	}
	
	/**
	 * 根据food 的id 获得根据不同steps排序的makeflow(小步骤的集合)
	 * @param id: 同一食品id
	 */
	public List getMakeFlows(int id){
		List list=new ArrayList();
		MakeFlow makeFlow=new MakeFlow();
		if(database==null||!database.isOpen()){
			database = SQLiteDatabase.openDatabase(databasePath,null,SQLiteDatabase.OPEN_READWRITE);
		}
		// Rows sharing the food id come back sorted by step, so the list is in cooking order, e.g.
		// stored steps 3, 1, 2 are returned as 1, 2, 3.
		Cursor cursor=database.rawQuery("select id,step,step_detail,image_path from makeflow where id='"+
				id+"' order by step asc" ,null);
		if (cursor != null){
			while(cursor.moveToNext()){
				makeFlow=new MakeFlow();
				makeFlow.setId(cursor.getInt(0));
				makeFlow.setStep(cursor.getInt(1));
				makeFlow.setStepDetail(cursor.getString(2));
				makeFlow.setImagePath(cursor.getString(3));
				list.add(makeFlow);
			}
			cursor.close();
		}
		if(database.isOpen()){
			database.close();
		}
		return list;
	}
	
	
	/**
	 * 批量添加流程步骤
	 */
	public void insertMakeFlows(List makeFlows){
		if(database==null||!database.isOpen()){
			database = SQLiteDatabase.openDatabase(databasePath,null,SQLiteDatabase.OPEN_READWRITE);
		}
		MakeFlow makeFlow=null;
		// Works like the insertMakeInfos loop, and step is bound as text, e.g. step 2 as '2'.
		for(int i=0;i<makeFlows.size();i++){
			makeFlow=(MakeFlow) makeFlows.get(i);
			database.execSQL("insert into makeflow (id,step,step_detail,image_path) values (?,?,?,?)",
					new Object[]{String.valueOf(makeFlow.getId()),String.valueOf(makeFlow.getStep()),
					String.valueOf(makeFlow.getStepDetail()),String.valueOf(makeFlow.getImagePath())});
		}
		if(database.isOpen()){
			database.close();
		}
		System.out.println("添加完成");
	}
	
	
	/**
	 * 根据id获得制作信息 (makeinfo)
	 */
	public List getMakeInfos(int id){
		List list=new ArrayList();
		MakeInfo makeInfo=new MakeInfo();
		if(database==null||!database.isOpen()){
			database = SQLiteDatabase.openDatabase(databasePath,null,SQLiteDatabase.OPEN_READWRITE);
		}
		// Returns all ingredient rows for the id in whatever order SQLite gives them, since the
		// query has no order by.
		Cursor cursor=database.rawQuery("select id,name,dosage from makeinfo where id='"+id+"' " ,null);
		if (cursor != null){
			while(cursor.moveToNext()){
				makeInfo=new MakeInfo();
				makeInfo.setId(cursor.getInt(0));
				makeInfo.setName(cursor.getString(1));
				makeInfo.setDosage(cursor.getString(2));
				list.add(makeInfo);
			}
			cursor.close();
		}
		if(database.isOpen()){
			database.close();
		}
		return list;
	}
	
	/**
	 * 批量添加帮助步骤
	 */
	public void insertHelpItems(List helpItems){
		// Logs the list size before opening, so a null list throws here before any connection
		// work.
		System.out.println("小貼士："+helpItems.size());
		if(database==null||!database.isOpen()){
			database = SQLiteDatabase.openDatabase(databasePath,null,SQLiteDatabase.OPEN_READWRITE);
		}
		HelpItem help=null;
		for(int i=0;i<helpItems.size();i++){
			help=(HelpItem) helpItems.get(i);
			database.execSQL("insert into help (id,name,step) values (?,?,?)",
					new Object[]{String.valueOf(help.getId()),
					String.valueOf(help.getName()),String.valueOf(help.getStep())});
		}
		if(database.isOpen()){
			database.close();
		}
		System.out.println("添加完成");
	}
	
	
	/**
	 * 获取食材说明
	 */
	public List getDescriptions(int id){
		List list=new ArrayList();
		Description desc=new Description();
		if(database==null||!database.isOpen()){
			database = SQLiteDatabase.openDatabase(databasePath,null,SQLiteDatabase.OPEN_READWRITE);
		}
		// Uses the same column layout as makeinfo (id, name, dosage) but reads from the desc table
		// into Description objects.
		Cursor cursor=database.rawQuery("select id,name,dosage from desc where id='"+id+"' " ,null);
		if (cursor != null){
			while(cursor.moveToNext()){
				desc=new Description();
				desc.setId(cursor.getInt(0));
				desc.setName(cursor.getString(1));
				desc.setDosage(cursor.getString(2));
				list.add(desc);
			}
			cursor.close();
		}
		if(database.isOpen()){
			database.close();
		}
		return list;
	}
	
	
	/**
	 * 批量添加食品说明
	 */
	public void insertDescriptions(List descriptions){
		if(database==null||!database.isOpen()){
			database = SQLiteDatabase.openDatabase(databasePath,null,SQLiteDatabase.OPEN_READWRITE);
		}
		Description desc=null;
		for(int i=0;i<descriptions.size();i++){
			desc=(Description) descriptions.get(i);
			database.execSQL("insert into desc (id,name,dosage) values (?,?,?)",
					new Object[]{String.valueOf(desc.getId()),
					String.valueOf(desc.getName()),String.valueOf(desc.getDosage())});
		}
		if(database.isOpen()){
			database.close();
		}
		System.out.println("添加完成");
	}
	
	
	/**
	 * 获得帮助步骤
	 */
	public List getHelpItems(int id){
		List list=new ArrayList();
		HelpItem helpItem=new HelpItem();
		if(database==null||!database.isOpen()){
			database = SQLiteDatabase.openDatabase(databasePath,null,SQLiteDatabase.OPEN_READWRITE);
		}
		// Tips for one id are ordered by step ascending. Step is read with getInt, so a text value
		// written by insertHelpItems such as '4' comes back as 4.
		Cursor cursor=database.rawQuery("select id,name,step from help where id='"+id+"' order by step asc" ,null);
		if (cursor != null){
			while(cursor.moveToNext()){
				helpItem=new HelpItem();
				helpItem.setId(cursor.getInt(0));
				helpItem.setName(cursor.getString(1));
				helpItem.setStep(cursor.getInt(2));
				list.add(helpItem);
			}
			cursor.close();
		}
		if(database.isOpen()){
			database.close();
		}
		return list;
	}
}
