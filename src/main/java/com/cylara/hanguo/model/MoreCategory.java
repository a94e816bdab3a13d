package com.cylara.hanguo.model;

/**
 * One row of more_cate. All five columns, including size and publishTime, are stored as strings
 * without any parsing.
 */
public final class MoreCategory {
	private String name;
	private String url;
	private String copyright;
	private String size;
	private String publishTime;
	
	public String getCopyright() {
		return copyright;
	}
	public void setCopyright(String copyright) {
		this.copyright = copyright;
	}
	public String getSize() {
		return size;
	}
	public void setSize(String size) {
		this.size = size;
	}
	public String getPublishTime() {
		return publishTime;
	}
	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}

}
