/*
 * Holder for one help row: food id, tip text and an int step, which RecipeDatabase uses to sort
 * tips ascending.
 */
package com.cylara.hanguo.model;

/**
 * 小贴士
 */
public final class HelpItem {
	private int id;
	private String name;
	private int step;
	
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
	public void setStep(int step) {
		this.step = step;
	}
	public int getStep() {
		return step;
	}
	

}
