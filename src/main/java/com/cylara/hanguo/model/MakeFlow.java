/*
 * Holder for one makeflow row. RecipeDatabase selects rows by food id and orders them by step,
 * while stepDetail and imagePath stay uninterpreted text.
 */
package com.cylara.hanguo.model;

/**
 * 制作流程
 */
public final class MakeFlow {
	private int id;
	private int step;
	private String stepDetail;
	private String imagePath;
	
	
	public String getImagePath() {
		return imagePath;
	}
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getId() {
		return id;
	}
	public void setStepDetail(String stepDetail) {
		this.stepDetail = stepDetail;
	}
	public void setStep(int step) {
		this.step = step;
	}
	public int getStep() {
		return step;
	}
	public String getStepDetail() {
		return stepDetail;
	}

}
