/*
 * Shows the details of one red packet, chosen by the "redBagID" intent extra, with its comment
 * list, and lets the user post a comment. onCreate binds the views and wires the listeners in
 * initView. initData then stores the id and starts two independent POST requests, one for comments
 * and one for the packet record; their callbacks fill the views only on success. Every request
 * uses the same JSON envelope (api name, sign, time_stamp, token and a data object), sent as the
 * single form field post_data. Posting a comment reloads the list through getComment, and the
 * record response sets the image the zoom popup shows.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.content.Intent;
import android.os.Bundle;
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
import com.welrilio.shangfei.shanfeishop.adapter.CommentListAdapter;
import com.welrilio.shangfei.shanfeishop.base.BasicActivity;
import com.welrilio.shangfei.shanfeishop.bean.CommentListMsg;
import com.welrilio.shangfei.shanfeishop.bean.RedPackageInforBean;
import com.welrilio.shangfei.shanfeishop.bean.SendCommentMsg;
import com.welrilio.shangfei.shanfeishop.callback.MyListener;
import com.welrilio.shangfei.shanfeishop.utils.DrawDividerLine;
import com.welrilio.shangfei.shanfeishop.utils.GetTokenUtils;
import com.welrilio.shangfei.shanfeishop.utils.MD5Util;
import com.welrilio.shangfei.shanfeishop.utils.SystemTime;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class RebpackageInforActivity extends BasicActivity implements MyListener {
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
    @BindView(R.id.top_left_button)
    Button button;
    @BindView(R.id.advertisment_url)
    TextView advertistmentUrl;
    @BindView(R.id.send_broadcast_comment)
    TextView sendComment;
    @BindView(R.id.send_broadcast_comment_edt)
    EditText sendBroadcastCommentEdt;
  /**
   * Id of the packet shown, read from the intent in initData and sent as redbag_id in all three
   * requests, so it must be set before any request body is built.
   */
  private String redBagID;
    /**
     * URL of the large picture; it stays null until the record response arrives, and the zoom
     * popup reads it at tap time.
     */
    private String imagesUrl;
    @BindView(R.id.imageOne)
    ImageView loadImage;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_message);
        // Binding must run before initView, which uses the bound fields at once; ButterKnife finds
        // the generated RebpackageInforActivity_ViewBinding class for this activity.
        ButterKnife.bind(this);

        initView();
        // Runs after initView, so the listeners and the list's layout manager are in place before
        // any response can fill the views.
        initData();
    }

    private void initView() {

        advertistmentUrl.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // The text comes from the record's url field; only text longer than one character
                // counts as a link, so empty text (for example a record with no url) opens
                // nothing.
                if (advertistmentUrl.getText().length() > 1) {
                    Intent intent = new Intent(RebpackageInforActivity.this, WebviewActivity.class);
                    // getText returns a CharSequence, so the extra is stored as a CharSequence
                    // rather than a String.
                    intent.putExtra("uri", advertistmentUrl.getText());
                    startActivity(intent);
                }
            }
        });
        redMsgCommentList.addItemDecoration(DrawDividerLine.getDividerLine(this));

        sendComment.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The send reads the box before the next line clears it; swapping the two would
                // make every send see empty text and post nothing.
                sendBroadcastComment();
                sendBroadcastCommentEdt.setText("");
            }
        });

        //点击放大的图片
        loadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads imagesUrl when tapped rather than when wired, so it shows whatever the
                // latest record response stored.
                showPopWindows(imagesUrl);
            }
        });

        sendBroadcastCommentEdt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Each touch re-enables editing and focus and asks for the soft keyboard to stay
                // visible, so the box is ready to type in whatever state it was left in.
                sendBroadcastCommentEdt.setEnabled(true);
                sendBroadcastCommentEdt.setTransformationMethod(null);
                sendBroadcastCommentEdt.setFocusable(true);
                sendBroadcastCommentEdt.setFocusableInTouchMode(true);
                sendBroadcastCommentEdt.requestFocus();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                // Returning false leaves the event unconsumed, so the EditText's own touch
                // handling (cursor placement, focus) still runs.
                return false;
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A LinearLayoutManager with no orientation given lays the comments out in a vertical
        // list.
        redMsgCommentList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        setModuleTitle("红包信息");
        setTitleBarBackgroundColor(R.color.red_d7);
        showTopLeftButton();
    }

    private void initData() {

        // Must come before getComment and the record request, since both put redBagID into their
        // data objects.
        redBagID = getIntent().getStringExtra("redBagID");
        Log.i("redbagid",redBagID+"-------");

        // The comment request is sent first but is independent of the record request below; their
        // responses may arrive in either order.
        getComment();

        JSONObject jsonObject = new JSONObject();
        JSONObject dataObject = new JSONObject();
        try {
            jsonObject.put("api", "readbagInfo");
            jsonObject.put("sign", MD5Util.md5Code(getBaseContext()));
            jsonObject.put("time_stamp", SystemTime.time());
            jsonObject.put("token", GetTokenUtils.getTokenUtils());
            dataObject.put("redbag_id", redBagID);
            jsonObject.put("data", dataObject);
        } catch (Exception e) {

        }
        Log.i("redbagjs",dataObject+"-------");
        OkGo.<String>post("https://shop.example/home/index/api")
                .tag(this)
                .params("post_data", String.valueOf(jsonObject))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        RedPackageInforBean redPackageInforBean = new Gson().fromJson(s, RedPackageInforBean.class);
                        Log.i("redbagbean",s+"-------");
                        // Every view update below happens only when the status is true; otherwise
                        // the views keep their layout defaults.
                        if (redPackageInforBean.isStatus()){
                            // Appending an empty string turns the count into text; if the getter
                            // returns an int, passing it directly would hit setText(int), which
                            // treats the number as a string resource id.
                            redMsgUserCount.setText(redPackageInforBean.getData().getRecord_count()+"");
                            redMsgMoney.setText(redPackageInforBean.getData().getRecord().getMoney());
                            advertistmentUrl.setText(redPackageInforBean.getData().getRecord().getUrl());
                            redMsgContent.setText(redPackageInforBean.getData().getRecord().getContent());
                            // Builds the label from the stock number, e.g. stock_num 5 gives "+5"
                            // followed by the suffix.
                            redMsgGu.setText("+"+redPackageInforBean.getData().getRecord().getStock_num()+"红包股");
                            List<RedPackageInforBean.InforBeanData.BeanImagsHead> imgs = redPackageInforBean.getData().getImgs();
                            // Each of the six avatar slots is filled only if the list is long
                            // enough: with 3 entries, slots 1 to 3 load and 4 to 6 keep their
                            // defaults; entries past the sixth are ignored.
                            int size = imgs.size();
                            if (size>0){
                                Picasso.with(getBaseContext()).load(imgs.get(0).getHead_img())
                                        .into(redMsgUser1);
                            }
                            if (size > 1) {
                                Picasso.with(getBaseContext()).load(imgs.get(1).getHead_img())
                                        .into(redMsgUser2);
                            }
                            if (size > 2) {
                                Picasso.with(getBaseContext()).load(imgs.get(2).getHead_img())
                                        .into(redMsgUser3);
                            }
                            if (size > 3) {
                                Picasso.with(getBaseContext()).load(imgs.get(3).getHead_img())
                                        .into(redMsgUser4);
                            }
                            if (size > 4) {
                                Picasso.with(getBaseContext()).load(imgs.get(4).getHead_img())
                                        .into(redMsgUser5);
                            }
                            if (size > 5) {
                                Picasso.with(getBaseContext()).load(imgs.get(5).getHead_img())
                                        .into(redMsgUser6);
                            }

                            // Stored so the zoom popup can show the same picture that the next
                            // lines load into loadImage.
                            imagesUrl = redPackageInforBean.getData().getRecord().getImg_url();
                            Picasso.with(getApplicationContext())
                                    .load(redPackageInforBean.getData().getRecord().getHead_img())
                                    .into(redMsgHead);
                            Picasso.with(getBaseContext())
                                    .load(redPackageInforBean.getData().getRecord().getImg_url())
                                    .into(loadImage);
                        }
                    }
                });

    }
    /**
     * Loads the packet's comments with the shared envelope and, on a non-empty result, shows them
     * in redMsgCommentList; it is called on start and again after each successful post.
     */
    private void getComment() {
        JSONObject jsonObject = new JSONObject();
        JSONObject dataObject = new JSONObject();
        try {

            jsonObject.put("api", "commentList");
            jsonObject.put("sign", MD5Util.md5Code(getBaseContext()));
            jsonObject.put("time_stamp", SystemTime.time());
            jsonObject.put("token", GetTokenUtils.getTokenUtils());
            dataObject.put("redbag_id", redBagID);
            dataObject.put("pageSize", 1);
            dataObject.put("pageNumber", 20);
            jsonObject.put("data", dataObject);
        } catch (Exception e) {

        }
        Log.i("post_json", "onSuccess---------: "+dataObject);
        OkGo.<String>post("https://shop.example/home/index/api").params("post_data", String.valueOf(jsonObject)).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.i("post_comment", "onSuccess---------: "+s);
                        CommentListMsg msg = new Gson().fromJson(s, CommentListMsg.class);

                        // Only a non-empty list replaces the adapter, so an empty result leaves
                        // any comments already shown in place.
                        if (msg.isStatus() && null != msg.getData().getComments() && msg.getData().getComments().size() > 0) {
                            // A new adapter is built on each load; the activity is passed both as
                            // context and as the MyListener for item callbacks.
                            CommentListAdapter adapter = new CommentListAdapter(RebpackageInforActivity.this, msg.getData().getComments(), RebpackageInforActivity.this);
                            redMsgCommentList.setAdapter(adapter);
                        }
                    }
                });
    }

    @Override
    public void MyClick(int postion, Object data) {

    }

    /**** 发布评论 ****/
    private void sendBroadcastComment() {
        // Trimming means a comment of only spaces counts as empty and sends no request.
        String comment = sendBroadcastCommentEdt.getText().toString().trim();
        if (null != comment && comment.length() > 0) {
            JSONObject jsonObject = new JSONObject();
            JSONObject dataObject = new JSONObject();
            try {

                jsonObject.put("api", "post_comment");
                jsonObject.put("sign", MD5Util.md5Code(getBaseContext()));
                jsonObject.put("time_stamp", SystemTime.time());
                jsonObject.put("token", GetTokenUtils.getTokenUtils());
                dataObject.put("redbag_id", redBagID);
                dataObject.put("content", comment);
                jsonObject.put("data", dataObject);

            } catch (Exception e) {

            }
            OkGo.<String>post("https://shop.example/home/index/api").params("post_data", String.valueOf(jsonObject)).tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Log.e("post_comment", "onSuccess: "+s);
                            SendCommentMsg msg = new Gson().fromJson(s, SendCommentMsg.class);
                            // On success a toast confirms the post and the list is fetched again
                            // so the new comment appears; a false status gives no feedback.
                            if (msg.getStatus()){
                                Toast.makeText(RebpackageInforActivity.this ,"发布成功",Toast.LENGTH_SHORT).show();
                                getComment();
                            }
                        }
                    });
        }
    }

    /**
     * Shows the given image in a popup centred over the window; tapping the image closes it.
     */
    private void showPopWindows(String url){
        // Inflated with no parent and attachToRoot false, since the PopupWindow becomes the view's
        // container.
        View inflate = LayoutInflater.from(this).inflate(R.layout.zoom_in_image, null, false);
        // The popup spans the full screen width and is as tall as its content; pop is final so the
        // click listener below can dismiss it.
        final PopupWindow pop = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView image = (ImageView) inflate.findViewById(R.id.zoomIn);
        Picasso.with(getBaseContext())
                .load(url)
                .into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        // The window's decor view is only the anchor for placement; Gravity.CENTER with zero
        // offsets centres the popup on screen.
        pop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

}
