/*
 * Six fields: the strings apk_file_url, new_md5, new_version and update_log, and the booleans
 * constraint and update.
 */
package com.almerio.loan.result.entity;

public class UpdateInfo {
	private String apk_file_url;
	/**
	 * Both booleans default to false and are read through isConstraint and isUpdate, so their bean
	 * properties are named constraint and update.
	 */
	private boolean constraint;
	/**
	 * Only stored; no code here computes or compares any digest.
	 */
	private String new_md5;
	/**
	 * new_version is a string, so comparing versions as text puts "10" before "9".
	 */
	private String new_version;
	private boolean update;
	private String update_log;

	public String getApk_file_url() {
		return apk_file_url;
	}

	public String getNew_md5() {
		return new_md5;
	}

	public String getNew_version() {
		return new_version;
	}

	public String getUpdate_log() {
		return update_log;
	}

	public boolean isConstraint() {
		return constraint;
	}

	public boolean isUpdate() {
		return update;
	}

	public void setApk_file_url(String apk_file_url) {
		this.apk_file_url = apk_file_url;
	}

	public void setConstraint(boolean constraint) {
		this.constraint = constraint;
	}

	public void setNew_md5(String new_md5) {
		this.new_md5 = new_md5;
	}

	public void setNew_version(String new_version) {
		this.new_version = new_version;
	}

	public void setUpdate(boolean update) {
		this.update = update;
	}

	public void setUpdate_log(String update_log) {
		this.update_log = update_log;
	}
}
