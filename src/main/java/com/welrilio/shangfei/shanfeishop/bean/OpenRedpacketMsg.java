package com.welrilio.shangfei.shanfeishop.bean;

import java.util.List;

/**
 * Models a reply to opening a red packet: a success flag and a message, then a data object with a
 * record count, one record and a list of head images. The record holds money, content, url, an int
 * stock_num and a list of content image urls. Every nested class is static, so a reflective parser
 * can build each one without an outer instance.
 */
public class OpenRedpacketMsg {

    private boolean status;
    private String msg;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int record_count;
        /**
         * Inside DataBean this name means the nested RecordBean below, which hides the package's
         * top-level RecordBean class.
         */
        private RecordBean record;
        private List<ImgsBean> imgs;

        public int getRecord_count() {
            return record_count;
        }

        public RecordBean getRecord() {
            return record;
        }

        public List<ImgsBean> getImgs() {
            return imgs;
        }

        public static class RecordBean {

            private String money;
            private String content;
            private String url;
            private int stock_num;
            private List<imgUrlBean> content_imgs;

            public String getMoney() {
                return money;
            }

            public String getContent() {
                return content;
            }

            public String getUrl() {
                return url;
            }

            public int getStock_num() {
                return stock_num;
            }

            public List<imgUrlBean> getContent_imgs() {
                return content_imgs;
            }

            public static class imgUrlBean {

                private String img_url;

                public String getImg_url() {
                    return img_url;
                }
            }
        }

        public static class ImgsBean {

            private String head_img;

            public String getHead_img() {
                return head_img;
            }
        }
    }
}
