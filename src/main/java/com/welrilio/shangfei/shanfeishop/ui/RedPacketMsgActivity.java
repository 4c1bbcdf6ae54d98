/*
 * Shows the details of one red packet and lets the user read and post comments on it. onCreate
 * binds the views and then calls initView, which reads the "red_packet" bean and the "key" extra
 * and wires the listeners. Only after that does initData run, because all three requests use the
 * bean's id as redbag_id and add key as password when it has four characters. Every request is
 * posted to the same endpoint as one JSON string under post_data, and each response fills views
 * directly on success. onStart and onBackPressed share the IS_EXIT flag, so back is ignored until
 * a six-second countdown ends, or at once when there is no bean.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.adapter.RedCommentAdapter;
import com.welrilio.shangfei.shanfeishop.base.BasicActivity;
import com.welrilio.shangfei.shanfeishop.bean.CommentListMsg;
import com.welrilio.shangfei.shanfeishop.bean.HomeRedListMsg;
import com.welrilio.shangfei.shanfeishop.bean.OpenRedpacketMsg;
import com.welrilio.shangfei.shanfeishop.bean.SendCommentMsg;
import com.welrilio.shangfei.shanfeishop.callback.MyListener;
import com.welrilio.shangfei.shanfeishop.utils.DrawDividerLine;
import com.welrilio.shangfei.shanfeishop.utils.GetTokenUtils;
import com.welrilio.shangfei.shanfeishop.utils.MD5Util;
import com.welrilio.shangfei.shanfeishop.utils.SystemTime;
import com.welrilio.shangfei.shanfeishop.view.CustomProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Passes itself to RedCommentAdapter as the MyListener, so item callbacks from the comment list
 * arrive in MyClick.
 */
public class RedPacketMsgActivity extends BasicActivity implements MyListener {
    @BindView(R.id.red_msg_head)
    ImageView redMsgHead;
    @BindView(R.id.red_msg_name)
    TextView redMsgName;
    @BindView(R.id.red_msg_gu)
    TextView redMsgGu;
    @BindView(R.id.red_msg_money)
    TextView redMsgMoney;
    @BindView(R.id.red_msg_user1)
    CircleImageView redMsgUser1;
    @BindView(R.id.red_msg_user2)
    CircleImageView redMsgUser2;
    @BindView(R.id.red_msg_user3)
    CircleImageView redMsgUser3;
    @BindView(R.id.red_msg_user4)
    CircleImageView redMsgUser4;
    @BindView(R.id.red_msg_user5)
    CircleImageView redMsgUser5;
    @BindView(R.id.red_msg_user6)
    CircleImageView redMsgUser6;
    @BindView(R.id.red_msg_user_count)
    TextView redMsgUserCount;
    @BindView(R.id.red_msg_content)
    TextView redMsgContent;
    @BindView(R.id.red_msg_comment_list)
    RecyclerView redMsgCommentList;
    /**
     * The click listener set in initView makes this top-left view close the screen.
     */
    @BindView(R.id.top_left_button)
    Button button;

    @BindView(R.id.advertisment_url)
    TextView advertistmentUrl;
    @BindView(R.id.send_broadcast_comment)
    TextView sendComment;
    @BindView(R.id.send_broadcast_comment_edt)
    EditText sendBroadcastCommentEdt;
    @BindView(R.id.imageOne)
    ImageView loadImage;
    /**
     * Holds the first content image URL from the openReadbag response and stays null until one
     * arrives; the image click reads it when the click happens, not when the listener is made.
     */
    private String imagesUrl;
    CustomProgressDialog dialog;
    int id;
    /**
     * The packet passed under "red_packet"; its id goes into every request as redbag_id, and when
     * the extra is missing the header views stay unset and onStart skips the countdown.
     */
    HomeRedListMsg.DataBean bean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_message);
        // Views must be bound after setContentView so the ids can be found, and before initView,
        // which touches them.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        advertistmentUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text shorter than two characters does nothing, so a tap before the openReadbag
                // response has set the URL, when the text is empty (length 0), opens no page.
                if (advertistmentUrl.getText().length() > 1) {
                    Intent intent = new Intent(RedPacketMsgActivity.this, WebviewActivity.class);
                    // The CharSequence from the view goes to WebviewActivity under the "uri" key.
                    intent.putExtra("uri", advertistmentUrl.getText());
                    startActivity(intent);
                }
            }
        });
        redMsgCommentList.addItemDecoration(DrawDividerLine.getDividerLine(RedPacketMsgActivity.this));
        sendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The comment text is read synchronously inside sendBroadcastComment before the
                // next line clears the field, so swapping these two calls would always send
                // nothing; the field is cleared whether or not the post later succeeds.
                sendBroadcastComment();
                sendBroadcastCommentEdt.setText("");
            }
        });
        sendBroadcastCommentEdt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Each touch re-enables and focuses the field and asks for the soft keyboard;
                // returning false lets the EditText still handle the touch itself, for example to
                // place the cursor.
                sendBroadcastCommentEdt.setEnabled(true);
                sendBroadcastCommentEdt.setTransformationMethod(null);
                sendBroadcastCommentEdt.setFocusable(true);
                sendBroadcastCommentEdt.setFocusableInTouchMode(true);
                sendBroadcastCommentEdt.requestFocus();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                return false;
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        bean = (HomeRedListMsg.DataBean) getIntent().getSerializableExtra("red_packet");
        // A missing extra gives null, which every password check guards against; only a
        // four-character value is ever sent.
        key = getIntent().getStringExtra("key");
        dialog = CustomProgressDialog.createDialog(getBaseContext());
        redMsgCommentList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        if (bean != null) {
            id = bean.getId();
            Picasso.with(getBaseContext()).load(bean.getHead_img()).error(R.drawable.head).into(redMsgHead);
            // The nickname is shown with a fixed suffix appended.
            redMsgName.setText(bean.getNickname() + "广告红包");
        }
        setModuleTitle("红包信息");
        setTitleBarBackgroundColor(R.color.red_d7);
    }

    /**
     * Gate read by onBackPressed; it becomes true only when the countdown finishes, or at once
     * when no bean was passed.
     */
    boolean IS_EXIT = false;

    @Override
    protected void onStart() {
        super.onStart();
        // Because this runs in onStart, each return to the foreground creates and starts a fresh
        // six-second timer.
        if (bean != null) {
            // The user may only leave after a 6 second countdown
            new CountDownTimer(6000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    getTopLeftButton().setTextColor(getResources().getColor(R.color.white));
                    // Integer division truncates, so for example 4970 ms remaining shows "4"; the
                    // button stays disabled on every tick.
                    showTopLeftText("" + millisUntilFinished / 1000);
                    getTopLeftButton().setEnabled(false);
                }

                @Override
                public void onFinish() {
                    getTopLeftButton().setEnabled(true);
                    // Hiding and then showing resets the top-left button's look after the
                    // countdown text, and the new listener makes it close the screen.
                    hideTopLeftButton();
                    showTopLeftButton();
                    getTopLeftButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    IS_EXIT = true;
                }
            }.start();
        } else {
            showTopLeftButton();
            IS_EXIT = true;
        }
    }

    /**
     * Starts empty but is replaced in initView by the intent value, which may be null.
     */
    String key = "";

    private void initData() {
        // The comment list request is fired first, but both requests run concurrently, so their
        // responses may arrive in either order.
        getComment();
        JSONObject jsonObject = new JSONObject();
        JSONObject dataObject = new JSONObject();
        try {
            jsonObject.put("api", "openReadbag");
            // The sign, time_stamp and token fields form the envelope shared by all three requests
            // in this class.
            jsonObject.put("sign", MD5Util.md5Code(getBaseContext()));
            jsonObject.put("time_stamp", SystemTime.time());
            jsonObject.put("token", GetTokenUtils.getTokenUtils());
            dataObject.put("redbag_id", bean.getId());
            jsonObject.put("data", dataObject);
            // The password is put after dataObject is attached, which still works because
            // jsonObject holds that same object, so later puts appear when it is turned into a
            // string.
            if (key != null && key.length() == 4) {
                dataObject.put("password", key);
            }
        } catch (Exception e) {

        }
        OkGo.post("https://shop.shop-api.example/home/index/api")
                .tag(this)
                .params("post_data", String.valueOf(jsonObject))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.i("openReadbag", "onSuccess: " + s);
                        OpenRedpacketMsg msg = new Gson().fromJson(s, OpenRedpacketMsg.class);
                        // On success the views are filled from the record; a false status shows
                        // the server message and closes the screen.
                        if (msg.isStatus()) {
                            redMsgUserCount.setText(msg.getData().getRecord_count() + "");
                            redMsgMoney.setText(msg.getData().getRecord().getMoney());
                            redMsgContent.setText(msg.getData().getRecord().getContent());
                            advertistmentUrl.setText(msg.getData().getRecord().getUrl());
                            redMsgGu.setText("+" + msg.getData().getRecord().getStock_num() + "红包股");
                            List<OpenRedpacketMsg.DataBean.ImgsBean> imgsBeens = msg.getData().getImgs();
                            // At most six avatars are shown, in order; with 3 entries only
                            // redMsgUser1 to redMsgUser3 load, the rest keep their layout image,
                            // and entries beyond six are ignored.
                            int imageCount = imgsBeens.size();
                            if (imageCount > 0) {
                                Picasso.with(getBaseContext()).load(imgsBeens.get(0).getHead_img()).into(redMsgUser1);
                            }
                            if (imageCount > 1) {
                                Picasso.with(getBaseContext()).load(imgsBeens.get(1).getHead_img()).into(redMsgUser2);
                            }
                            if (imageCount > 2) {
                                Picasso.with(getBaseContext()).load(imgsBeens.get(2).getHead_img()).into(redMsgUser3);
                            }
                            if (imageCount > 3) {
                                Picasso.with(getBaseContext()).load(imgsBeens.get(3).getHead_img()).into(redMsgUser4);
                            }
                            if (imageCount > 4) {
                                Picasso.with(getBaseContext()).load(imgsBeens.get(4).getHead_img()).into(redMsgUser5);
                            }
                            if (imageCount > 5) {
                                Picasso.with(getBaseContext()).load(imgsBeens.get(5).getHead_img()).into(redMsgUser6);
                            }
                            List<OpenRedpacketMsg.DataBean.RecordBean.imgUrlBean> imgUrl = msg.getData().getRecord().getContent_imgs();

                            // Only the first content image is shown and made tappable; a null or
                            // empty list leaves loadImage untouched and without a click handler.
                            if (imgUrl != null && imgUrl.size() > 0) {
                                imagesUrl = imgUrl.get(0).getImg_url();
                                Picasso.with(getBaseContext()).load(imgUrl.get(0).getImg_url()).into(loadImage);
                                bindViewOnClick(0);
                            }
                        } else {
                            Toast.makeText(RedPacketMsgActivity.this, msg.getMsg(), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
    }

    /**
     * Shows the given URL in a full-width, wrap-height popup centred on the window's decor view;
     * tapping the enlarged image dismisses it.
     */
    private void showPopWindows(String url) {
        View views = LayoutInflater.from(this).inflate(R.layout.zoom_in_image, null, false);
        final PopupWindow pop = new PopupWindow(views, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView im = (ImageView) views.findViewById(R.id.zoomIn);
        Picasso.with(getBaseContext()).load(url).into(im);
        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        pop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private void bindViewOnClick(int count) {
        loadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopWindows(imagesUrl);
            }
        });
    }

    @Override
    public void MyClick(int position, Object o) {

    }

    /**
     * Posts the trimmed field text as a comment; text that is empty or only whitespace, such as "
     * ", trims to length 0 and sends nothing.
     */
    private void sendBroadcastComment() {
        String comment = sendBroadcastCommentEdt.getText().toString().trim();
        if (comment != null && comment.length() > 0) {
            JSONObject jsonObject = new JSONObject();
            JSONObject dataObject = new JSONObject();
            try {
                jsonObject.put("api", "post_comment");
                jsonObject.put("sign", MD5Util.md5Code(getBaseContext()));
                jsonObject.put("time_stamp", SystemTime.time());
                jsonObject.put("token", GetTokenUtils.getTokenUtils());
                dataObject.put("redbag_id", bean.getId());
                dataObject.put("content", comment);
                jsonObject.put("data", dataObject);
                if (key != null && key.length() == 4) {
                    dataObject.put("password", key);
                }
            } catch (Exception e) {

            }
            OkGo.post("https://shop.shop-api.example/home/index/api")
                    .params("post_data", String.valueOf(jsonObject))
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Log.e("post_comment", "onSuccess: " + s);
                            SendCommentMsg msg = new Gson().fromJson(s, SendCommentMsg.class);
                            // On a true status the comment list is fetched again; on a false
                            // status the response is only logged.
                            if (msg.getStatus()) {
                                Toast.makeText(RedPacketMsgActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                                getComment();
                            }
                        }
                    });
        }
    }

    /**
     * Requests the comment list for this packet and, on success, replaces the RecyclerView adapter
     * with a new RedCommentAdapter built from the returned comments.
     */
    private void getComment() {
        JSONObject jsonObject = new JSONObject();
        JSONObject dataObject = new JSONObject();
        try {
            jsonObject.put("api", "commentList");
            jsonObject.put("sign", MD5Util.md5Code(getBaseContext()));
            jsonObject.put("time_stamp", SystemTime.time());
            jsonObject.put("token", GetTokenUtils.getTokenUtils());
            dataObject.put("redbag_id", bean.getId());
            dataObject.put("pageSize", 1);
            dataObject.put("pageNumber", 20);
            jsonObject.put("data", dataObject);
            if (key != null && key.length() == 4) {
                dataObject.put("password", key);
            }
        } catch (Exception e) {

        }
        OkGo.post("https://shop.shop-api.example/home/index/api")
                .params("post_data", String.valueOf(jsonObject))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.i("post_comment", "onSuccess: " + s);
                        CommentListMsg msg = new Gson().fromJson(s, CommentListMsg.class);
                        if (msg.isStatus())
                            if (msg.getData().getComments() != null && msg.getData().getComments().size() > 0) {
                                redMsgCommentList.setAdapter(new RedCommentAdapter(RedPacketMsgActivity.this, msg.getData().getComments(), RedPacketMsgActivity.this));
                            }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        if (IS_EXIT)
            finish();
    }
}
