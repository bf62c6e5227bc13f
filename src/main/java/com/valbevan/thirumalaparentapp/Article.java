/*
 * Holds one card's text, picture URL, highlight flag, comments number and read flag; NewsFragment
 * passes the news id in as the comments number.
 */
package com.valbevan.thirumalaparentapp;

/**
 * One row of the gallery and news lists, wrapped by ArticleViewModel1.
 */
public class Article {
    private String title, excerpt, imageUrl;
    /**
     * read has no constructor parameter, so every new Article starts unread (false) until setRead
     * is called.
     */
    private boolean highlight, read;
    private int commentsNumber;

    public Article(String title, String excerpt, boolean highlight, String imageUrl, int commentsNumber) {
        this.title = title;
        this.excerpt = excerpt;
        this.highlight = highlight;
        this.imageUrl = imageUrl;
        this.commentsNumber = commentsNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public boolean isHighlight() {
        return highlight;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getCommentsNumber() {
        return commentsNumber;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
