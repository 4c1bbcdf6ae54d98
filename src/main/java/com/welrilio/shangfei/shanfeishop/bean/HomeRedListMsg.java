/*
 * Holds a status flag and a list of entries, each with an id, an is_encryption int, an owner's
 * avatar and nickname, a title, and used and remaining counts.
 */
package com.welrilio.shangfei.shanfeishop.bean;

import java.io.Serializable;
import java.util.List;

public class HomeRedListMsg {

    private boolean status;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Only the entry type is Serializable, not the outer message, so single entries can be
     * serialized on their own while the whole response cannot.
     */
    public static class DataBean implements Serializable {

        private int id;
        private int is_encryption;
        private String head_img;
        private String nickname;
        private String title;
        private int used_num;
        private int remain_num;

        public int getId() {
            return id;
        }

        public int getIs_encryption() {
            return is_encryption;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTitle() {
            return title;
        }

        public int getUsed_num() {
            return used_num;
        }

        public int getRemain_num() {
            return remain_num;
        }
    }
}
