/*
 * Plain holder for one desc row: the food id, plus the ingredient name and dosage as text, filled
 * by RecipeDatabase.
 */
package com.cylara.hanguo.model;

/**
 * 食材说明
 */
public final class Description {
	private int id;
	private String name;
	private String dosage;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
	public void setDosage(String dosage) {
		this.dosage = dosage;
	}
	public String getDosage() {
		return dosage;
	}

}
