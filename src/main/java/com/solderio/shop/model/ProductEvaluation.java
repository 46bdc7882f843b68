package com.solderio.shop.model;

import com.solderio.shop.bean.Comment;

import java.util.List;

/**
 * 商品评价: the product's score, its number of comments and one page of them.
 */
public class ProductEvaluation {
    private double score;
    /**
     * total counts all comments, so it can be larger than the size of comments, which holds one
     * page.
     */
    private int total;
    private List<Comment> comments;

    public double getScore() {
        return score;
    }

    public int getTotal() {
        return total;
    }

    public List<Comment> getComments() {
        return comments;
    }
}
