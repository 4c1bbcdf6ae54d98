/*
 * Describes one book as the adapters use it: id, cover address (preview), name, author,
 * introduction, latest chapter, chapter count and reading position. Only id has a setter; every
 * other field keeps whatever it was filled with, or 0 or null when absent.
 */
package com.welrilio.shangfei.shanfeishop.bean;

public class BookBean {

    private int id;
    private int read_chapter_id;
    private String preview;
    private String name;
    private String author_name;
    private String introduction;
    /**
     * Null when absent, so check getLastest before calling its getters.
     */
    private LastestBean lastest;
    private int total_chapter;
    private int joinBookShelf;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRead_chapter_id() {
        return read_chapter_id;
    }

    public String getPreview() {
        return preview;
    }

    public String getName() {
        return name;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public LastestBean getLastest() {
        return lastest;
    }

    public int getTotal_chapter() {
        return total_chapter;
    }

    public int getJoinBookShelf() {
        return joinBookShelf;
    }

    /**
     * The latest chapter, with the same three fields as BookCapterBean (id, name, title) but a
     * separate type, so neither can stand in for the other.
     */
    public static class LastestBean {

        private int id;
        private String name;
        private String title;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }
    }
}
