/*
 * Holder for one makeinfo row: food id plus ingredient name and dosage, with the dosage kept as
 * free text rather than a number.
 */
package com.cylara.hanguo.model;

/**
 * 制作信息: 名称及用量
 */
public final class MakeInfo {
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
