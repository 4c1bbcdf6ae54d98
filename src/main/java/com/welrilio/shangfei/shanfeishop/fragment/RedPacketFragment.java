/*
 * Home red packet screen that shows the user's avatar and balance and a four-column grid of
 * broadcast red packets, and routes grid taps to claiming or sharing flows. User info and the list
 * are fetched when the view is created, on every onStart, on swipe refresh and through initDatas.
 * Each fetch is a post tagged with the fragment so onDestroyView can cancel it. Grid taps arrive
 * through MyClick, which opens a claim screen directly, asks for a key first, or requests an
 * invite to share. Every screen it launches uses request code 21.
 */
package com.welrilio.shangfei.shanfeishop.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.adapter.HomeRedGirdAdapter;
import com.welrilio.shangfei.shanfeishop.bean.CreateInviteBean;
import com.welrilio.shangfei.shanfeishop.bean.HomeRedListMsg;
import com.welrilio.shangfei.shanfeishop.bean.HomeUserMsg;
import com.welrilio.shangfei.shanfeishop.callback.MyListener;
import com.welrilio.shangfei.shanfeishop.ui.MineActivity;
import com.welrilio.shangfei.shanfeishop.ui.RedPacketMsgActivity;
import com.welrilio.shangfei.shanfeishop.ui.RedPacketNokeyActivity;
import com.welrilio.shangfei.shanfeishop.ui.RedPacketNoteActivity;
import com.welrilio.shangfei.shanfeishop.ui.SendBroadcastActivity;
import com.welrilio.shangfei.shanfeishop.utils.GetTokenUtils;
import com.welrilio.shangfei.shanfeishop.utils.MD5Util;
import com.welrilio.shangfei.shanfeishop.utils.SystemTime;
import com.welrilio.shangfei.shanfeishop.view.CustomProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import de.hdodenhof.circleimageview.CircleImageView;

import lsp.com.lib.PasswordInputEdt;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class RedPacketFragment extends Fragment implements MyListener {
    Unbinder unbinder;
    @BindView(R.id.main_red_head)
    CircleImageView mainRedHead;
    @BindView(R.id.main_red_nickname)
    TextView mainRedNickname;
    @BindView(R.id.main_red_send)
    ImageView mainRedSend;
    @BindView(R.id.main_red_history)
    ImageView mainRedHistory;
    @BindView(R.id.main_red_money)
    TextView mainRedMoney;
    @BindView(R.id.resaut_status_img)
    ImageView resautStatusImg;
    @BindView(R.id.resaut_status)
    LinearLayout resautStatus;
    @BindView(R.id.main_home_red_list)
    RecyclerView mainHomeRedList;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    /**
     * Progress dialog shown only around the list request. It is created in initView, so getRedList
     * must not run before that.
     */
    CustomProgressDialog dialog;
    /**
     * Current password popup, kept in a field so the input listener can dismiss it after the key
     * is typed.
     */
    private PopupWindow popupWindowforrequest;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_red_packet, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();

        return view;
    }

    private void initView() {
        dialog = CustomProgressDialog.createDialog(getContext());
        // Four columns per row. The adapter is attached later, each time the list arrives.
        mainHomeRedList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe refresh reloads both the list and the user info. The spinner is stopped
                // only in getRedList's callbacks.
                getRedList();
                getUserMesage();
            }
        });
    }

    private void initData() {
        getUserMesage();
        getRedList();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs again each time the fragment becomes visible, including on return from the screens
        // launched with request code 21, so balance and list reflect any change made there.
        getUserMesage();
        getRedList();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending calls are cancelled before unbinding so that no callback writes to views that
        // have been nulled.
        OkGo.getInstance().cancelTag(this);
        dialog.dismiss();
        unbinder.unbind();
    }

    /**
     * Each of the three header views starts its own activity (MineActivity, SendBroadcastActivity,
     * RedPacketNoteActivity), all with request code 21.
     */
    @OnClick({R.id.main_red_head, R.id.main_red_send, R.id.main_red_history})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.main_red_head:
                intent = new Intent(getContext(), MineActivity.class);
                startActivityForResult(intent, 21);
                break;
            case R.id.main_red_send:
                intent = new Intent(getContext(), SendBroadcastActivity.class);
                startActivityForResult(intent, 21);
                break;
            case R.id.main_red_history:
                intent = new Intent(getContext(), RedPacketNoteActivity.class);
                startActivityForResult(intent, 21);
                break;
        }
    }

    /**
     * Fetches avatar and balance. api and token go in the outer object, and sign, time stamp and a
     * fixed redbag_post value go in data. No progress dialog is shown and there is no error
     * handler, so a failed call leaves the previous avatar and balance in place. Picasso falls
     * back to the head drawable when the image cannot load.
     */
    public void getUserMesage() {

        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject.put("api", "home_personal_info");
            jsonObject1.put("sign", MD5Util.md5Code(getContext()));
            jsonObject1.put("time_stamp", SystemTime.time());
            jsonObject1.put("redbag_post", "8");
            jsonObject.put("token", GetTokenUtils.getTokenUtils());
            jsonObject.put("data", jsonObject1);
        } catch (Exception e) {

        }
        OkGo.post("https://api.example/home/index/api").tag(this).params("post_data", String.valueOf(jsonObject)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("home_personal_info", "onSuccess: " + s);
                HomeUserMsg msg = new Gson().fromJson(s, HomeUserMsg.class);
                if (msg.isStatus()) {
                    Picasso.with(getContext()).load(msg.getData().getHead_img()).error(R.drawable.head).into(mainRedHead);
                    // Balance is shown prefixed with the yuan sign, so a balance of 12.5 displays
                    // as ¥12.5.
                    mainRedMoney.setText("¥" + msg.getData().getBalance());
                }

            }
        });
    }

    /**
     * Fetches the broadcast list with the same envelope as getUserMesage but without redbag_post.
     * A successful status swaps in a new HomeRedGirdAdapter over the returned data rather than
     * updating an existing one. A failed status shows the empty-state layout and leaves the old
     * adapter in place.
     */
    public void getRedList() {
        dialog.show();
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject.put("api", "broadcast_list");
            jsonObject1.put("sign", MD5Util.md5Code(getContext()));
            jsonObject1.put("time_stamp", SystemTime.time());
            jsonObject.put("token", GetTokenUtils.getTokenUtils());
            jsonObject.put("data", jsonObject1);
        } catch (Exception e) {
        }
        OkGo.post("https://api.example/home/index/api").tag(this).params("post_data", String.valueOf(jsonObject)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("broadcast_list", "onSuccess: " + s);
                HomeRedListMsg msg = new Gson().fromJson(s, HomeRedListMsg.class);
                if (msg.isStatus()) {
                    resautStatus.setVisibility(View.GONE);
                    mainHomeRedList.setAdapter(new HomeRedGirdAdapter(msg.getData(), RedPacketFragment.this));
                } else {
                    resautStatus.setVisibility(View.VISIBLE);
                }
                // Both success and error close the progress dialog and the swipe spinner,
                // whichever one started the load.
                dialog.dismiss();
                swiperefreshlayout.setRefreshing(false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dialog.dismiss();
                swiperefreshlayout.setRefreshing(false);
            }
        });
    }

    /**
     * Asks for a red packet's key before opening it. The popup dims the activity window to 20%
     * alpha, and the dismiss listener restores full alpha. Every path that closes the popup,
     * including the one in the input listener, therefore undoes the dimming.
     */
    public void startPopupwindow(final HomeRedListMsg.DataBean bean) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popupwind_password_input, null);
        PasswordInputEdt edt = (PasswordInputEdt) view.findViewById(R.id.edt);
        edt.setOnInputOverListener(new PasswordInputEdt.onInputOverListener() {
            @Override
            public void onInputOver(String text) {
                // Dismissing first restores the window alpha before the claim screen opens. The
                // typed text travels as the key extra alongside the packet bean.
                popupWindowforrequest.dismiss();
                Intent intent = new Intent(getContext(), RedPacketMsgActivity.class);
                intent.putExtra("red_packet", bean);
                intent.putExtra("key", text);
                startActivityForResult(intent, 21);
            }
        });
        popupWindowforrequest = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowforrequest.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        //设置背景透明度
        final WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.2f;
        getActivity().getWindow().setAttributes(lp);
        //设置弹窗退出的监听，还原屏幕画面
        popupWindowforrequest.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        // 设置外部可点击
        popupWindowforrequest.setFocusable(true);
        popupWindowforrequest.showAtLocation(view, Gravity.CENTER, 0, 0);
        // Returning false leaves every touch to the popup's normal handling.
        popupWindowforrequest.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }

        });

    }

    @Override
    public void MyClick(int position, Object o) {
        if (position == -1) {
            inviteFriendsMethod();
        } else {
            HomeRedListMsg.DataBean bean = (HomeRedListMsg.DataBean) o;
            Log.i("redid", bean.getId() + "");
            switch (bean.getIs_encryption()) {
                case 0:
                    Intent intent=new Intent(getContext(), RedPacketNokeyActivity.class);
                    intent.putExtra("red_packet",bean);
                    startActivityForResult(intent,21);
                    break;
                case 1:
                    startPopupwindow(bean);
                    break;
            }
        }

    }

    /**
     * Requests an invite with only api, token and an empty data object, with no sign or time
     * stamp. On a successful status, the returned share_qrcode becomes a UMImage and the share
     * panel opens limited to WeChat chats and Moments. The listener reports the outcome with a
     * toast, while a failed status or a network error shows nothing.
     */
    private void inviteFriendsMethod(){
        JSONObject jsonObject=new JSONObject();
        JSONObject jsonObject1=new JSONObject();
        try{
            jsonObject.put("api","createInvite");
            jsonObject.put("token", GetTokenUtils.getTokenUtils());
            jsonObject.put("data",jsonObject1);
        }catch (Exception e){

        }
        OkGo.post("https://api.example/home/index/api").tag(this).params("post_data", String.valueOf(jsonObject)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("invite",s+"--invite");
                CreateInviteBean bean=new Gson().fromJson(s,CreateInviteBean.class);
                if (bean.isStatus()){
                    UMImage umImage = new UMImage(getContext(), bean.getData().getShare_qrcode());
                    new ShareAction(getActivity())
                            .withText("")
                            .withMedia(umImage)
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {

                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    Toast.makeText(getContext(),"成功了",Toast.LENGTH_LONG).show();
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    Toast.makeText(getContext(),"失败",Toast.LENGTH_LONG).show();

                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                    Toast.makeText(getContext(),"取消了",Toast.LENGTH_LONG).show();
                                }
                            })
                            .open();
                }
            }
        });
    }
    /**
     * Public entry that reloads the list and then the user info, the same pair of requests as a
     * swipe refresh.
     */
    public void initDatas(){
        getRedList();
        getUserMesage();
    }

}
