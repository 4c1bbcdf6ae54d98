/*
 * Home screen. It shows the user's avatar and balance and a list of red-packet broadcasts fetched
 * from the shop API. getUserMesage and getRedList each post a JSON envelope tagged with this
 * fragment, and onDestroyView cancels both before unbinding views. Both run on first creation, on
 * pull-to-refresh and whenever any started activity returns a result. Every activity here is
 * started with request code 21. Tapping a list item goes through MyClick: an unlocked packet opens
 * directly, and a locked one first asks for a password in a popup.
 */
package com.welrilio.shangfei.shanfeishop.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.adapter.HomeRedListAdapter;
import com.welrilio.shangfei.shanfeishop.bean.HomeRedListMsg;
import com.welrilio.shangfei.shanfeishop.bean.HomeUserMsg;
import com.welrilio.shangfei.shanfeishop.callback.MyListener;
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

import de.hdodenhof.circleimageview.CircleImageView;

import lsp.com.lib.PasswordInputEdt;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class HomeFragment extends Fragment implements MyListener {
    @BindView(R.id.main_home_head)
    CircleImageView mainHomeHead;
    @BindView(R.id.main_home_income)
    TextView mainHomeIncome;
    @BindView(R.id.main_home_send_red_packet)
    ImageView mainHomeSendRedPacket;
    @BindView(R.id.main_home_send_red_note)
    ImageView mainHomeSendRedNote;
    @BindView(R.id.main_home_red_list)
    RecyclerView mainHomeRedList;
    @BindView(R.id.resaut_status)
    LinearLayout resautStatus;
    @BindView(R.id.resaut_status_img)
    ImageView resautStatusImg;
    Unbinder unbinder;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private boolean IS_FIRST = false;

    CustomProgressDialog dialog;
    private PopupWindow popupWindowforrequest;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout's root layout_* attributes are not
        // applied. The view is returned to the fragment framework, which attaches it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_home, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    /**
     * Ignores requestCode, resultCode and data. Any returning activity, whether sending, note or
     * opening a packet, reloads both the profile and the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        initData();
    }

    private void initView() {
        dialog = CustomProgressDialog.createDialog(getContext());

        mainHomeRedList.setLayoutManager(new LinearLayoutManager(getContext()));

        // A pull refreshes both data sets. Only getRedList's callbacks stop the refresh spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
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
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling by tag comes before unbind, so a late response can't write to views that
        // unbind has set to null.
        OkGo.getInstance().cancelTag(this);
        dialog.dismiss();
        unbinder.unbind();
    }

    /**
     * The top level holds api and token. Sign, time_stamp and redbag_post sit inside "data". Any
     * exception while building is ignored, and the request is still sent. No error callback is
     * set, so a failure just leaves the old avatar and balance showing.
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
        OkGo.<String>post("https://shop.example/home/index/api")
                .tag(this)
                .params("post_data", String.valueOf(jsonObject))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("home_personal_info", "onSuccess: " + s);
                        HomeUserMsg msg = new Gson().fromJson(s, HomeUserMsg.class);
                        if (msg.isStatus()) {
                            // Picasso shows R.drawable.head if the head image URL fails to load.
                            Picasso.with(getContext()).load(msg.getData().getHead_img()).error(R.drawable.head).into(mainHomeHead);
                            mainHomeIncome.setText(msg.getData().getBalance());
                        }
                    }
                });
    }

    public void getRedList() {
        // The dialog is shown on every call, including pull-to-refresh. Both callbacks below
        // dismiss it and clear the refresh indicator.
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
        OkGo.<String>post("https://shop.example/home/index/api")
                .tag(this)
                .params("post_data", String.valueOf(jsonObject))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("broadcast_list", "onSuccess: " + s);
                        HomeRedListMsg msg = new Gson().fromJson(s, HomeRedListMsg.class);
                        if (msg.isStatus()) {
                            if (msg.getData() == null || msg.getData().size() <= 0) {
                                resautStatus.setVisibility(View.VISIBLE);
                            } else {
                                resautStatus.setVisibility(View.GONE);
                                // Each successful load builds a new adapter around the returned
                                // list rather than changing an existing one. This fragment is
                                // passed as the click listener.
                                mainHomeRedList.setAdapter(new HomeRedListAdapter(msg.getData(), HomeFragment.this));
                            }
                        } else {
                            resautStatus.setVisibility(View.VISIBLE);
                        }
                        // Dismissing and stopping the refresh after either branch means an empty
                        // or failed status still ends the loading state.
                        dialog.dismiss();
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dialog.dismiss();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    @OnClick({R.id.main_home_send_red_packet, R.id.main_home_send_red_note})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_home_send_red_packet:
                Intent intent2 = new Intent(getContext(), SendBroadcastActivity.class);
                // Both buttons use request code 21. Returning from them goes through
                // onActivityResult and reloads the screen.
                startActivityForResult(intent2, 21);
                break;
            case R.id.main_home_send_red_note:
                Intent intent3 = new Intent(getContext(), RedPacketNoteActivity.class);
                startActivityForResult(intent3, 21);
                break;
        }
    }


    @Override
    public void MyClick(int position, Object o) {
        HomeRedListMsg.DataBean bean = (HomeRedListMsg.DataBean) o;
        // Values other than 0 and 1 match no case, so the tap does nothing.
        switch (bean.getIs_encryption()) {
            case 0://没有口令

                Intent intent = new Intent(getContext(), RedPacketNokeyActivity.class);
                intent.putExtra("red_packet", bean);
                startActivityForResult(intent, 21);

                break;
            case 1://有口令
                startPopupwindow(bean);
                break;
        }
    }

    /**
     * Builds a password popup for one locked packet. When input is complete, the popup closes and
     * RedPacketMsgActivity opens with the packet and the entered text as "key". The popup is kept
     * in a field so the input listener can dismiss it.
     */
    public void startPopupwindow(HomeRedListMsg.DataBean bean) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popupwind_password_input, null);

        PasswordInputEdt edt = (PasswordInputEdt) view.findViewById(R.id.edt);
        edt.setOnInputOverListener(new PasswordInputEdt.onInputOverListener() {
            @Override
            public void onInputOver(String text) {
                // The listener reads the field only after input ends. By then it has been assigned
                // below, even though the listener is registered first.
                popupWindowforrequest.dismiss();
                Intent intent = new Intent(getContext(), RedPacketMsgActivity.class);
                intent.putExtra("red_packet", bean);
                intent.putExtra("key", text);
                startActivityForResult(intent, 21);
            }
        });
        popupWindowforrequest = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowforrequest.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Dims the host window to alpha 0.2 while the popup is shown. The dismiss listener sets it
        // back to 1, whichever way the popup closes.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.2f;
        getActivity().getWindow().setAttributes(lp);
        popupWindowforrequest.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;//这句就是设置窗口里控件的透明度的．０.０全透明．１.０不透明．
                getActivity().getWindow().setAttributes(lp); //设置窗口里控件的透明度
            }
        });
        // Focusable lets the password field inside the popup get keyboard input. It also makes
        // touches outside close the popup, which runs the dismiss listener and restores the alpha.
        popupWindowforrequest.setFocusable(true);
        popupWindowforrequest.showAtLocation(view, Gravity.CENTER, 0, 0);
        // Returning false passes every touch on to the popup's normal handling.
        popupWindowforrequest.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }
}
