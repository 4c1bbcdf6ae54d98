/*
 * Holds a status flag and a data part that wraps the comment list. Each comment carries a
 * nickname, text, creation time and avatar address, all as strings.
 */
package com.welrilio.shangfei.shanfeishop.bean;

import java.util.List;

public class CommentListMsg {

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The list sits one level down, so reading the comments needs both getData() and
         * getComments() to be non-null.
         */
        private List<CommentsBean> comments;

        public List<CommentsBean> getComments() {
            return comments;
        }

        public static class CommentsBean {

            private String nickname;
            private String content;
            private String create_time;
            private String head_img;

            public String getNickname() {
                return nickname;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getHead_img() {
                return head_img;
            }
        }
    }
}
