/*
 * A top-level record row with red bag id, head image, image url, nickname, title and an int num.
 * RedNoteOutMsg lists these rows, while OpenRedpacketMsg and RedPackageInforBean each use their
 * own nested RecordBean instead.
 */
package com.welrilio.shangfei.shanfeishop.bean;

public class RecordBean {

    private String redbag_id;
    private String head_img;
    private String img_url;
    private String nickname;
    private String title;
    private int num;

    public String getRedbag_id() {
        return redbag_id;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTitle() {
        return title;
    }

    public int getNum() {
        return num;
    }
}
