/*
 * Offers buttons that seed the recipe database by hand for one fixed category. One button deletes
 * the database file. The others read prepared text through RecipeLoader and insert a menu row,
 * seasonings, steps, tips or ingredients. Every insert uses the same category value, which keeps
 * the menu row and its detail rows tied to one id. Each click builds a fresh RecipeDatabase and
 * RecipeLoader, so no click depends on an earlier one having run.
 */
package com.cylara.hanguo.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.cylara.hanguo.R;
import com.cylara.hanguo.content.RecipeLoader;
import com.cylara.hanguo.database.RecipeDatabase;
import com.cylara.hanguo.model.Menu;

import java.io.File;
import java.util.List;

public class AddActivity extends Activity implements View.OnClickListener {

	private Button btnAddMenu, btnDelete, btnMakeInfo, btnMakeFlow, btnHelp,
			btnDesc;

	private RecipeDatabase recipeDao;

	private RecipeLoader recipeLoader;

	/**
	 * Written as the menu id and passed to each loader call, so changing it moves every later
	 * insert to another recipe.
	 */
	private int category = 12;

	/**
	 * Stored as the menu's picture path; DetailActivity opens this name from the assets folder.
	 */
	String imageName = "gutou.png";
	String ingredientsText = "土豆  白菜  青蔥 薑片   韓國泡菜 辣椒醬 辣椒粉 豆醬";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.delete:
			String filepath = getResources().getString(R.string.filepath);
			String dbname = getResources().getString(R.string.dbname);
			// The two strings are joined with no separator, so the filepath resource has to end
			// with one.
			File file = new File(filepath + dbname);
			if (file.exists()) {
				file.delete();
			}
			Toast.makeText(AddActivity.this, "刪除成功", Toast.LENGTH_SHORT).show();
			break;
		case R.id.addMenu:
			recipeDao = new RecipeDatabase(this);
			recipeLoader = new RecipeLoader(this);
			Menu menu = new Menu();
			// the text after the 6th character: subject up to index 15, then the information
			String text = RecipeLoader.findSection(recipeLoader.readRecipeText(),
					"菜譜物語");
			// A section shorter than 15 characters makes substring throw. For a 40-character
			// section, the subject is characters 6 to 14 (nine characters) and the information is
			// characters 15 to 39.
			String subject = text.substring(6, 15);
			menu.setId(category);
			menu.setSubject(subject);
			menu.setPicpath(imageName);
			System.out.println("subject:" + subject);
			String infomation = text.substring(15, text.length());
			menu.setInfomation(infomation);
			menu.setMaterial(ingredientsText);
			System.out.println("infomation:" + infomation);
			System.out.println("m------------->:" + menu.toString());
			recipeDao.insertMenuItem(menu);
			break;
		case R.id.bt_makeinfo:
			recipeDao = new RecipeDatabase(this);
			recipeLoader = new RecipeLoader(this);
			// Raw lists, passed straight to the matching insert call without checking their
			// element type.
			List seasonings = recipeLoader.loadSeasonings(category);
			recipeDao.insertMakeInfos(seasonings);
			break;
		case R.id.bt_makeflow:
			recipeDao = new RecipeDatabase(this);
			recipeLoader = new RecipeLoader(this);
			List steps = recipeLoader.loadSteps(category, "jihuoguo");
			recipeDao.insertMakeFlows(steps);
			break;
		case R.id.bt_help:
			recipeDao = new RecipeDatabase(this);
			recipeLoader = new RecipeLoader(this);
			List tips = recipeLoader.loadTips(category);
			recipeDao.insertHelpItems(tips);
			break;
		case R.id.bt_desc:
			recipeDao = new RecipeDatabase(this);
			recipeLoader = new RecipeLoader(this);
			List ingredients = recipeLoader.loadIngredients(category);
			recipeDao.insertDescriptions(ingredients);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		MyApp.getInstance().addActivity(this);

		setContentView(R.layout.add);

		btnDelete = (Button) findViewById(R.id.delete);
		btnDelete.setOnClickListener(this);
		btnAddMenu = (Button) findViewById(R.id.addMenu);
		btnAddMenu.setOnClickListener(this);
		btnMakeInfo = (Button) findViewById(R.id.bt_makeinfo);
		btnMakeInfo.setOnClickListener(this);
		btnMakeFlow = (Button) findViewById(R.id.bt_makeflow);
		btnMakeFlow.setOnClickListener(this);
		btnHelp = (Button) findViewById(R.id.bt_help);
		btnHelp.setOnClickListener(this);
		btnDesc = (Button) findViewById(R.id.bt_desc);
		btnDesc.setOnClickListener(this);
	}
}
