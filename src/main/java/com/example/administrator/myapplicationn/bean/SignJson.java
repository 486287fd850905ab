/*
 * Holds a sign reply as two public message strings.
 */
package com.example.administrator.myapplicationn.bean;

public class SignJson {
    public String msg;
    public String msbox;
}
