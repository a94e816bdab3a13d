/*
 * Holder for one menu row: int id plus picture path, subject, material and information text,
 * filled column by column by RecipeDatabase. getMenuItem returns one with id 0 and every string
 * null when no row matches.
 */
package com.cylara.hanguo.model;

public final class Menu {
	private int id;
	private String picpath;
	private String subject;
	private String material;
	private String infomation;
	
	
	public String getInfomation() {
		return infomation;
	}
	public void setInfomation(String infomation) {
		this.infomation = infomation;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	public int getId() {
		return id;
	}
	public void setPicpath(String picpath) {
		this.picpath = picpath;
	}
	public String getPicpath() {
		return picpath;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public String getSubject() {
		return subject;
	}
	public void setMaterial(String material) {
		this.material = material;
	}
	public String getMaterial() {
		return material;
	}
	
	
}
