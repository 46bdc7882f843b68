/*
 * Holds a product's count_num and pingfen as text together with a list of Comment rows, and nests
 * a static class ComentListBean with its own text fields for a single comment. Both types only
 * store and return values through accessors, with no checks and no call order, and unset fields
 * read as null. The outer list is typed to Comment, a separate type from ComentListBean, so
 * filling coment_list does not involve the nested class.
 */
package com.dorrobex.A6970406947389.bean;

import com.solderio.shop.bean.Comment;

import java.util.List;

public class CommentOfProduct {

    /**
     * count_num is text, so it must be parsed before it can be compared with the number of entries
     * in coment_list, and nothing here keeps the two in step.
     */
    private String count_num;
    /**
     * pingfen is a String here while ArrEntity stores its pingfen as a double, so values moved
     * between them need converting, and a null here has no 0.0 default.
     */
    private String pingfen;
    /**
     * The program's Comment rows. Null until set and stored by reference. The spelling "coment_list" is used consistently in
     * the field, getter and setter.
     */
    private List<Comment> coment_list;

    public String getCount_num() {
        return count_num;
    }

    public void setCount_num(String count_num) {
        this.count_num = count_num;
    }

    public String getPingfen() {
        return pingfen;
    }

    public void setPingfen(String pingfen) {
        this.pingfen = pingfen;
    }

    public List<Comment> getComent_list() {
        return coment_list;
    }

    public void setComent_list(List<Comment> coment_list) {
        this.coment_list = coment_list;
    }

    /**
     * Static, so instances are created without an outer CommentOfProduct; each one holds a single
     * comment's text, image and reply fields.
     */
    public static class ComentListBean {

        private String content;
        private String conform;
        private String time;
        private String isniming;
        /**
         * The name field here is nicename, with accessors getNicename and setNicename, whereas
         * ArrEntity uses user_name.
         */
        private String nicename;
        private String avatar1;
        /**
         * Five image slots are kept as separate fields; any of them may be null, so a caller that
         * shows them must check each.
         */
        private String img1;
        private String img2;
        private String img3;
        private String img4;
        private String img5;
        private String p_c_mark;
        private String p_img_mark;
        /**
         * is_start_low is a String, not a boolean, so its value must be compared as text with
         * equals.
         */
        private String is_start_low;
        /**
         * Each reply text has its own time field: setting shop_reply does not set shop_reply_time,
         * and the same holds for qqbb_reply and qqbb_reply_time.
         */
        private String shop_reply;
        private String shop_reply_time;
        private String qqbb_reply;
        private String qqbb_reply_time;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getConform() {
            return conform;
        }

        public void setConform(String conform) {
            this.conform = conform;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getIsniming() {
            return isniming;
        }

        public void setIsniming(String isniming) {
            this.isniming = isniming;
        }

        public String getNicename() {
            return nicename;
        }

        public void setNicename(String nicename) {
            this.nicename = nicename;
        }

        public String getAvatar1() {
            return avatar1;
        }

        public void setAvatar1(String avatar1) {
            this.avatar1 = avatar1;
        }

        public String getImg1() {
            return img1;
        }

        public void setImg1(String img1) {
            this.img1 = img1;
        }

        public String getImg2() {
            return img2;
        }

        public void setImg2(String img2) {
            this.img2 = img2;
        }

        public String getImg3() {
            return img3;
        }

        public void setImg3(String img3) {
            this.img3 = img3;
        }

        public String getImg4() {
            return img4;
        }

        public void setImg4(String img4) {
            this.img4 = img4;
        }

        public String getImg5() {
            return img5;
        }

        public void setImg5(String img5) {
            this.img5 = img5;
        }

        public String getP_c_mark() {
            return p_c_mark;
        }

        public void setP_c_mark(String p_c_mark) {
            this.p_c_mark = p_c_mark;
        }

        public String getP_img_mark() {
            return p_img_mark;
        }

        public void setP_img_mark(String p_img_mark) {
            this.p_img_mark = p_img_mark;
        }

        public String getIs_start_low() {
            return is_start_low;
        }

        public void setIs_start_low(String is_start_low) {
            this.is_start_low = is_start_low;
        }

        public String getShop_reply() {
            return shop_reply;
        }

        public void setShop_reply(String shop_reply) {
            this.shop_reply = shop_reply;
        }

        public String getShop_reply_time() {
            return shop_reply_time;
        }

        public void setShop_reply_time(String shop_reply_time) {
            this.shop_reply_time = shop_reply_time;
        }

        public String getQqbb_reply() {
            return qqbb_reply;
        }

        public void setQqbb_reply(String qqbb_reply) {
            this.qqbb_reply = qqbb_reply;
        }

        public String getQqbb_reply_time() {
            return qqbb_reply_time;
        }

        public void setQqbb_reply_time(String qqbb_reply_time) {
            this.qqbb_reply_time = qqbb_reply_time;
        }
    }
}
