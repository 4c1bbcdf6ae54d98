/*
 * Models a reply with a success flag, an int total and a list of child entries, each with
 * nickname, head image and creation time strings.
 */
package com.welrilio.shangfei.shanfeishop.bean;

import java.util.List;

public class MyWelcomeBean {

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
         * Read from the reply, not counted from the list, so it can differ from
         * getChilds().size().
         */
        private int total;
        private List<ChildsBean> childs;

        public int getTotal() {
            return total;
        }

        public List<ChildsBean> getChilds() {
            return childs;
        }

        public static class ChildsBean {

            private String nickname;
            private String head_img;
            private String create_time;

            public String getNickname() {
                return nickname;
            }

            public String getHead_img() {
                return head_img;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
