/*
 * Describes a list reply of content entries, each with ids for channel and category, a title, link
 * and image URLs, SEO text, body content and display counters. Flags such as is_top, is_red,
 * is_hot and is_slide are stored as long values rather than booleans, and times are kept as
 * unparsed strings. All fields are public so they can be filled by field name, and toString dumps
 * every field for logging.
 */
package com.example.administrator.myapplicationn.bean;

import java.util.List;

public class ShangquanListJson {
    public List<DS> ds;

    /**
     * Non-static inner class, so each entry needs an enclosing ShangquanListJson instance.
     */
    public class DS{
        public long id;
        public long channel_id;
        public long category_id;
        public String call_index;
        public String title;
        public String link_url;
        public String img_url;
        public String seo_title;
        public String seo_keywords;
        public String seo_description;
        public String zhaiyao;
        public String content;
        /**
         * sort_id and click are plain counters with no range check here.
         */
        public long sort_id;
        public long click;
        public long status;
        public String groupids_view;
        public long vote_id;
        public long is_top;
        public long is_red;
        public long is_hot;
        public long is_slide;
        public long is_sys;
        public long is_msg;
        public String user_name;
        public String add_time;
        public String update_time;
        public long wid;

        @Override
        public String toString() {
            // Lists all fields in declaration order; null strings appear as "null".
            return "DS{" +
                    "id=" + id +
                    ", channel_id=" + channel_id +
                    ", category_id=" + category_id +
                    ", call_index='" + call_index + '\'' +
                    ", title='" + title + '\'' +
                    ", link_url='" + link_url + '\'' +
                    ", img_url='" + img_url + '\'' +
                    ", seo_title='" + seo_title + '\'' +
                    ", seo_keywords='" + seo_keywords + '\'' +
                    ", seo_description='" + seo_description + '\'' +
                    ", zhaiyao='" + zhaiyao + '\'' +
                    ", content='" + content + '\'' +
                    ", sort_id=" + sort_id +
                    ", click=" + click +
                    ", status=" + status +
                    ", groupids_view='" + groupids_view + '\'' +
                    ", vote_id=" + vote_id +
                    ", is_top=" + is_top +
                    ", is_red=" + is_red +
                    ", is_hot=" + is_hot +
                    ", is_slide=" + is_slide +
                    ", is_sys=" + is_sys +
                    ", is_msg=" + is_msg +
                    ", user_name='" + user_name + '\'' +
                    ", add_time='" + add_time + '\'' +
                    ", update_time='" + update_time + '\'' +
                    ", wid=" + wid +
                    '}';
        }
    }

}
