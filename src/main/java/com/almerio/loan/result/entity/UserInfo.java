/*
 * Holds one user's profile and session values as private fields, each read and written only
 * through its own getter and setter. There is no validation, copying or cross-field logic, so
 * whatever a caller sets is returned unchanged.
 */
package com.almerio.loan.result.entity;

public class UserInfo {
	/**
	 * Every String field starts as null, so callers must handle null for any value that was never
	 * set.
	 */
	private String last_depart_username;//事业处
	private String last_depart_userphone;//电话号码
	/**
	 * Kept apart from rongtoken; this class never links, compares or falls back between the two.
	 */
	private String qy_rongtoken;
	private String qyuserId;
	private String rongtoken;//融云授权
	private String ticket;//授权凭证
	private String tx_depart_id;//所属事业处ID
	private String tx_depart_name;//所属事业处名称
	/**
	 * This is an int rather than a String, so an instance whose setter was never called reads 0
	 * instead of null. The class itself gives the value no meaning.
	 */
	private int tx_is_admin;//是否是事业处管理员
	private String userId; //用户ID
	private String useremail;//电子邮箱
	private String userheadimg;//头像
	private String username;//用户名称
	private String userphone; //手机号码
	/**
	 * This is also a primitive, so when it is never set it stays 0, which by the codes listed here
	 * reads as unknown.
	 */
	private int usersex; //性别 0：未知 1：男 2：女
	private String userwx;//微信号
	private String zhima_name;//芝麻信息姓名
	public String getLast_depart_username() {
		return last_depart_username;
	}
	public String getLast_depart_userphone() {
		return last_depart_userphone;
	}
	public String getQy_rongtoken() {
		return qy_rongtoken;
	}
	public String getQyuserId() {
		return qyuserId;
	}
	public String getRongtoken() {
		return rongtoken;
	}
	public String getTicket() {
		return ticket;
	}
	public String getTx_depart_id() {
		return tx_depart_id;
	}
	public String getTx_depart_name() {
		return tx_depart_name;
	}
	public int getTx_is_admin() {
		return tx_is_admin;
	}
	public String getUserId() {
		return userId;
	}
	public String getUseremail() {
		return useremail;
	}
	public String getUserheadimg() {
		return userheadimg;
	}
	public String getUsername() {
		return username;
	}
	public String getUserphone() {
		return userphone;
	}
	public int getUsersex() {
		return usersex;
	}
	public String getUserwx() {
		return userwx;
	}
	public String getZhima_name() {
		return zhima_name;
	}
	public void setLast_depart_username(String last_depart_username) {
		this.last_depart_username = last_depart_username;
	}
	public void setLast_depart_userphone(String last_depart_userphone) {
		this.last_depart_userphone = last_depart_userphone;
	}
	public void setQy_rongtoken(String qy_rongtoken) {
		this.qy_rongtoken = qy_rongtoken;
	}
	public void setQyuserId(String qyuserId) {
		this.qyuserId = qyuserId;
	}
	public void setRongtoken(String rongtoken) {
		this.rongtoken = rongtoken;
	}
	public void setTicket(String ticket) {
		this.ticket = ticket;
	}
	public void setTx_depart_id(String tx_depart_id) {
		this.tx_depart_id = tx_depart_id;
	}
	public void setTx_depart_name(String tx_depart_name) {
		this.tx_depart_name = tx_depart_name;
	}
	/**
	 * Any int is accepted and stored as given; there is no range check.
	 */
	public void setTx_is_admin(int tx_is_admin) {
		this.tx_is_admin = tx_is_admin;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setUseremail(String useremail) {
		this.useremail = useremail;
	}
	public void setUserheadimg(String userheadimg) {
		this.userheadimg = userheadimg;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public void setUserphone(String userphone) {
		this.userphone = userphone;
	}
	/**
	 * Stored as given, with no check against the listed codes; for example, setUsersex(5) is kept
	 * as 5 even though only 0 to 2 are described.
	 */
	public void setUsersex(int usersex) {
		this.usersex = usersex;
	}
	public void setUserwx(String userwx) {
		this.userwx = userwx;
	}
	public void setZhima_name(String zhima_name) {
		this.zhima_name = zhima_name;
	}
	
	
	
}
