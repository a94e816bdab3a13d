/*
 * Turns the bundled recipe.txt asset into model lists for one recipe category. Each load method
 * asks rows for a named section; rows rereads the whole asset through readRecipeText and cuts the
 * section out with findSection. The load method then builds one model object per row, tagged with
 * the category id. A read failure gives an empty text and so empty lists.
 */
package com.cylara.hanguo.content;

import android.app.Activity;

import com.cylara.hanguo.model.Description;
import com.cylara.hanguo.model.HelpItem;
import com.cylara.hanguo.model.MakeFlow;
import com.cylara.hanguo.model.MakeInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 讀取assets中的菜譜文本(recipe.txt)。各段以空行分開，段首行是段名(菜譜物語--標題及介紹、
 * 調料、食材、步驟、小貼士)，其後每行一條；調料和食材寫成「名稱：用量」。
 */
public final class RecipeLoader {

	private Activity activity;

	public RecipeLoader(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 菜譜文本(UTF-8)
	 */
	public String readRecipeText() {
		try {
			InputStream is = activity.getAssets().open("recipe.txt");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte buffer[] = new byte[1024];
			int len = 0;
			while ((len = is.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			is.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 從marker開始到該段結束(空行或文本結尾)的部分
	 */
	public static String findSection(String text, String marker) {
		// Only the first occurrence of marker counts, wherever it appears in the text, and the
		// section runs to the next blank line: for "調料\nsalt：1g\n\n食材" the result is
		// "調料\nsalt：1g".
		int start = text.indexOf(marker);
		if (start < 0) {
			return "";
		}
		int end = text.indexOf("\n\n", start);
		return text.substring(start, end < 0 ? text.length() : end).trim();
	}

	/**
	 * 段名之後的每一行
	 */
	private List<String> rows(String marker) {
		List<String> rows = new ArrayList<String>();
		String[] lines = findSection(readRecipeText(), marker).split("\n");
		// Starting at 1 skips the section-name line, so a section that is missing or holds only
		// its name gives an empty list.
		for (int i = 1; i < lines.length; i++) {
			rows.add(lines[i].trim());
		}
		return rows;
	}

	/**
	 * 調料，存入makeinfo
	 */
	public List loadSeasonings(int category) {
		List list = new ArrayList();
		for (String row : rows("調料")) {
			// The limit of 2 splits only at the first full-width colon, so a dosage holding
			// another colon stays whole. A row without any colon keeps the whole row as its name
			// and gets an empty dosage.
			String[] pair = row.split("：", 2);
			MakeInfo makeInfo = new MakeInfo();
			makeInfo.setId(category);
			makeInfo.setName(pair[0]);
			makeInfo.setDosage(pair.length > 1 ? pair[1] : "");
			list.add(makeInfo);
		}
		return list;
	}

	/**
	 * 食材，存入desc
	 */
	public List loadIngredients(int category) {
		List list = new ArrayList();
		for (String row : rows("食材")) {
			String[] pair = row.split("：", 2);
			Description desc = new Description();
			desc.setId(category);
			desc.setName(pair[0]);
			desc.setDosage(pair.length > 1 ? pair[1] : "");
			list.add(desc);
		}
		return list;
	}

	/**
	 * 小貼士，從1編號
	 */
	public List loadTips(int category) {
		List list = new ArrayList();
		List<String> rows = rows("小貼士");
		for (int i = 0; i < rows.size(); i++) {
			HelpItem help = new HelpItem();
			help.setId(category);
			help.setName(rows.get(i));
			help.setStep(i + 1);
			list.add(help);
		}
		return list;
	}

	/**
	 * 步驟，從1編號，圖片為 imagePrefix + 步驟號 + ".png"
	 */
	public List loadSteps(int category, String imagePrefix) {
		List list = new ArrayList();
		List<String> rows = rows("步驟");
		for (int i = 0; i < rows.size(); i++) {
			MakeFlow makeFlow = new MakeFlow();
			makeFlow.setId(category);
			makeFlow.setStep(i + 1);
			makeFlow.setStepDetail(rows.get(i));
			// With the prefix "step", the third row gets "step3.png".
			makeFlow.setImagePath(imagePrefix + (i + 1) + ".png");
			list.add(makeFlow);
		}
		return list;
	}
}
