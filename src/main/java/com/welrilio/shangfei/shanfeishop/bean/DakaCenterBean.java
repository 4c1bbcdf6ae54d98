/*
 * Holds a status flag, a message and a data part that groups a tip, an int type, the user's own
 * info, the dakainfo figures and three featured people. Each group is its own nested type and is
 * null when absent, so every step down needs a null check. Money amounts and balances are strings,
 * while counts are ints.
 */
package com.welrilio.shangfei.shanfeishop.bean;

import java.util.List;

public class DakaCenterBean {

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

        private String tip;
        private int daka_type;
        private UserInfoBean user_info;
        private DakainfoBean dakainfo;
        private FirstGetUpBean first_get_up;
        private LuckStarBean luck_star;
        private InsistStarBean insist_star;

        public String getTip() {
            return tip;
        }

        public int getDaka_type() {
            return daka_type;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public DakainfoBean getDakainfo() {
            return dakainfo;
        }

        public FirstGetUpBean getFirst_get_up() {
            return first_get_up;
        }

        public LuckStarBean getLuck_star() {
            return luck_star;
        }

        public InsistStarBean getInsist_star() {
            return insist_star;
        }

        /**
         * The user's summary: avatar, nickname, success and failure counts, and a balance.
         */
        public static class UserInfoBean {

            private String head_img;
            private String nickname;
            private int success_num;
            private int failed_num;
            /**
             * A String that holds the text as received; parse it before any arithmetic.
             */
            private String balance;

            public String getHead_img() {
                return head_img;
            }

            public String getNickname() {
                return nickname;
            }

            public int getSuccess_num() {
                return success_num;
            }

            public int getFailed_num() {
                return failed_num;
            }

            public String getBalance() {
                return balance;
            }
        }

        /**
         * The dakainfo figures: all_money as a string, the success, failure and total counts, an
         * int status, and a list of avatars.
         */
        public static class DakainfoBean {

            private String all_money;
            private int success_num;
            private int failed_num;
            /**
             * Read as received; it is not checked here against success_num plus failed_num.
             */
            private int all_num;
            private int daka_status;
            /**
             * Null when absent; each entry holds only an avatar address.
             */
            private List<PersonImgBean> person_img;

            public String getAll_money() {
                return all_money;
            }

            public int getSuccess_num() {
                return success_num;
            }

            public int getFailed_num() {
                return failed_num;
            }

            public int getAll_num() {
                return all_num;
            }

            public int getDaka_status() {
                return daka_status;
            }

            public List<PersonImgBean> getPerson_img() {
                return person_img;
            }

            public static class PersonImgBean {

                private String head_img;

                public String getHead_img() {
                    return head_img;
                }
            }
        }

        /**
         * FirstGetUpBean, LuckStarBean and InsistStarBean have the same two fields, avatar and
         * nickname, but are separate types, so one cannot be passed where another is expected and
         * code that shows them must be written for each.
         */
        public static class FirstGetUpBean {

            private String head_img;
            private String nickname;

            public String getHead_img() {
                return head_img;
            }

            public String getNickname() {
                return nickname;
            }
        }

        public static class LuckStarBean {

            private String head_img;
            private String nickname;

            public String getHead_img() {
                return head_img;
            }

            public String getNickname() {
                return nickname;
            }
        }

        public static class InsistStarBean {

            private String head_img;
            private String nickname;

            public String getHead_img() {
                return head_img;
            }

            public String getNickname() {
                return nickname;
            }
        }
    }
}
