/*
 * Describes a list reply whose entries each carry a title, content, the sender's name and contact
 * fields, add and reply times as strings, and numeric lock and status values. All fields are
 * public, so they can be filled by field name.
 */
package com.example.administrator.myapplicationn.bean;

import java.util.List;

public class BaoxiuListJson {
    public List<DS> ds;

    /**
     * DS is a non-static inner class, so every entry is tied to an enclosing BaoxiuListJson
     * instance.
     */
    public class DS {
       public long id;
        public String title;
        public String content;
        public long user_id;
        public String user_name;
        public String user_tel;
        public String user_qq;
        public String user_email;
        public String add_time;
        public String reply_content;
        public String reply_time;
        public long is_lock;
        public long status;

        @Override
        public String toString() {
            // Joins every field into one string; null strings print as "null".
            return "DS{" +
                    "id=" + id +
                    ", title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", user_id=" + user_id +
                    ", user_name='" + user_name + '\'' +
                    ", user_tel='" + user_tel + '\'' +
                    ", user_qq='" + user_qq + '\'' +
                    ", user_email='" + user_email + '\'' +
                    ", add_time='" + add_time + '\'' +
                    ", reply_content='" + reply_content + '\'' +
                    ", reply_time='" + reply_time + '\'' +
                    ", is_lock=" + is_lock +
                    ", status=" + status +
                    '}';
        }
    }
}
