/*
 * Six fields, five strings and one List of strings, with plain accessors that store and return
 * them unchanged.
 */
package com.almerio.loan.result.entity;

import java.util.List;

public class ShareInfo {
	private String ercodeurl;
	private String imgurl;
	/**
	 * getList hands back the stored reference, so a caller adding to it changes this object; it
	 * stays null until setList runs, so iteration needs a null check.
	 */
	private List<String> list;
	private String sharetext;
	private String sharetitle;
	private String shareurl;

	public String getErcodeurl() {
		return ercodeurl;
	}

	public String getImgurl() {
		return imgurl;
	}

	public List<String> getList() {
		return list;
	}

	public String getSharetext() {
		return sharetext;
	}

	public String getSharetitle() {
		return sharetitle;
	}

	public String getShareurl() {
		return shareurl;
	}

	public void setErcodeurl(String ercodeurl) {
		this.ercodeurl = ercodeurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public void setList(List<String> list) {
		this.list = list;
	}

	public void setSharetext(String sharetext) {
		this.sharetext = sharetext;
	}

	public void setSharetitle(String sharetitle) {
		this.sharetitle = sharetitle;
	}

	public void setShareurl(String shareurl) {
		this.shareurl = shareurl;
	}
}
