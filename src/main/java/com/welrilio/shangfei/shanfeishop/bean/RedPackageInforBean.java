/*
 * Models a red packet detail reply: a success flag and a data object with a record count, one
 * record and a list of head images. The record holds money, url, content, an int stock_num and
 * image and head image strings.
 */
package com.welrilio.shangfei.shanfeishop.bean;

import java.util.List;

public class RedPackageInforBean {

    private boolean status;
    private InforBeanData data;

    public boolean isStatus() {
        return status;
    }

    public InforBeanData getData() {
        return data;
    }

    public static class InforBeanData {

        private int record_count;
        /**
         * This means the nested InforBeanData.RecordBean, which hides the package's top-level
         * RecordBean. Its fields differ from both that class and the record in OpenRedpacketMsg.
         */
        private RecordBean record;
        private List<BeanImagsHead> imgs;

        public int getRecord_count() {
            return record_count;
        }

        public RecordBean getRecord() {
            return record;
        }

        public List<BeanImagsHead> getImgs() {
            return imgs;
        }

        public static class RecordBean {

            private String money;
            private String url;
            private String content;
            /**
             * Reads as 0 if the key is missing.
             */
            private int stock_num;
            private String img_url;
            private String head_img;

            public String getMoney() {
                return money;
            }

            public String getUrl() {
                return url;
            }

            public String getContent() {
                return content;
            }

            public int getStock_num() {
                return stock_num;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getHead_img() {
                return head_img;
            }
        }

        public static class BeanImagsHead {

            private String head_img;

            public String getHead_img() {
                return head_img;
            }
        }
    }
}
