/*
 * Holds one shop's evaluation summary and its list of Evaluation entries as plain fields with
 * getters and setters, with no checks or conversion. Every field is a String or a list, and each
 * stays null until its setter runs. Evaluation is a non-static inner class, so code outside an
 * instance must create one as outer.new Evaluation(), which ties it to an enclosing
 * ShopEvaluationBean.
 */
package com.solderio.shop.bean;

import java.util.List;

/**
 * 用户评价 of a shop: how many, the average score and the evaluations.
 */
public class ShopEvaluationBean {
    /**
     * Kept as a String, not a number. Nothing here ties it to the size of arr, so a caller needing
     * a number must parse it.
     */
    private String count;
    private String pingfen;
    private List<Evaluation> arr;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPingfen() {
        return pingfen;
    }

    public void setPingfen(String pingfen) {
        this.pingfen = pingfen;
    }

    public List<Evaluation> getArr() {
        return arr;
    }

    /**
     * Stores the given list itself, so later changes to that list show through getArr. Passing
     * null here makes getArr return null.
     */
    public void setArr(List<Evaluation> arr) {
        this.arr = arr;
    }

    /** One user's evaluation: score, text, up to four pictures, user and time. */
    public class Evaluation {
        private String pingfen;
        private String content;
        private String product_id;
        /**
         * The pictures are four separate fields rather than a list. Any of them may be null, and a
         * fifth picture has no place to go.
         */
        private String img1;
        private String img2;
        private String img3;
        private String img4;
        private String u_id;
        /**
         * A String, with no parsing or format check here.
         */
        private String time;
        private String user_name;

        public String getPingfen() {
            return pingfen;
        }

        public void setPingfen(String pingfen) {
            this.pingfen = pingfen;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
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

        public String getU_id() {
            return u_id;
        }

        public void setU_id(String u_id) {
            this.u_id = u_id;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }
}
