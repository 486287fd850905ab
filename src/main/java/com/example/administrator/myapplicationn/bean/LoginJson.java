/*
 * Holds a login reply as four public strings: user name, id and two message fields.
 */
package com.example.administrator.myapplicationn.bean;

public class LoginJson {
	public String user_name;
	public String id;
	public String msg;
	public String msbox;
}
