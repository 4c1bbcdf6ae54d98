/*
 * Shows a check-in centre screen. The user first picks one of two check-in types in a modal
 * dialog; that loads the centre's data from the shop API and fills in the profile, the totals, the
 * participant avatars and three featured members. The state code that comes back with the data
 * decides what the main button does on a tap: nothing, send a check-in request, or lead to payment
 * (either directly or through a dialog where the user picks a join count). Pull-to-refresh and a
 * local broadcast both reload the data, and tapping the welcome text fetches personal info and
 * opens a WeChat share panel. Requests are tagged with the fragment, so onDestroyView can cancel
 * them together with the pending refresh message and the receiver.
 */
package com.welrilio.shangfei.shanfeishop.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.bean.DakaBean;
import com.welrilio.shangfei.shanfeishop.bean.DakaCenterBean;
import com.welrilio.shangfei.shanfeishop.bean.PersonBean;
import com.welrilio.shangfei.shanfeishop.ui.PaiHangBanActivity;
import com.welrilio.shangfei.shanfeishop.ui.PayActvityActivity;
import com.welrilio.shangfei.shanfeishop.ui.PersonActivity;
import com.welrilio.shangfei.shanfeishop.utils.GetTokenUtils;
import com.welrilio.shangfei.shanfeishop.utils.MD5Util;
import com.welrilio.shangfei.shanfeishop.utils.SharePreferenceUtil;
import com.welrilio.shangfei.shanfeishop.utils.SystemTime;
import com.welrilio.shangfei.shanfeishop.utils.UnicodeParseUtils;
import com.welrilio.shangfei.shanfeishop.view.CustomProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the check-in button and the two profile links, and as the
 * refresh listener of the swipe layout; setListener wires these only after ButterKnife has bound
 * the views.
 */
public class DaKaFragment extends Fragment implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.title)
    TextView title_tv;
    private View view;
    Unbinder unbinder;
    @BindView(R.id.welcome_person)
    TextView welcomePerson;
    @BindView(R.id.to_person)
    TextView toPerson;
    @BindView(R.id.to_person_message)
    LinearLayout toPersonMessage;
    @BindView(R.id.to_rank_btn)
    RelativeLayout toRankBtn;
    private SharePreferenceUtil preferenceUtil;
    private String token;
    @BindView(R.id.daka_btn)
    TextView dakaBtn;
    /**
     * Join count passed to the payment screen as join_number. It starts at "1" and is overwritten
     * by the option picked in showDakaDialog, and it keeps the last pick when that dialog is
     * opened again.
     */
    private String join_num = "1";
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.daka_yes_tv)
    TextView dakaYesTv;
    @BindView(R.id.daka_no_tv)
    TextView dakaNoTv;
    @BindView(R.id.daka_mengy)
    TextView dakaMengy;
    @BindView(R.id.head_one)
    CircleImageView headOne;
    @BindView(R.id.head_two)
    CircleImageView headTwo;
    @BindView(R.id.head_three)
    CircleImageView headThree;
    @BindView(R.id.head_four)
    CircleImageView headFour;
    @BindView(R.id.head_five)
    CircleImageView headFive;
    @BindView(R.id.user_head)
    CircleImageView userHead;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_head1)
    CircleImageView userHead1;
    @BindView(R.id.user_name2)
    TextView userName2;
    @BindView(R.id.user_head2)
    CircleImageView userHead2;
    @BindView(R.id.daka_yes_all)
    TextView dakaYesAll;
    @BindView(R.id.daka_no_all)
    TextView dakaNoAll;
    @BindView(R.id.daka_totle)
    TextView dakaTotle;
    @BindView(R.id.all_money_tv)
    TextView allMoneyTv;
    /**
     * Type as reported in the last successful dakaCenter reply, not as picked by the user. The
     * ranking, personal-info and payment screens, the check-in request and pull-to-refresh all
     * read this value, so it stays 0 until the first reply arrives.
     */
    private int daka_type = 0;
    @BindView(R.id.person_head)
    CircleImageView personHead;
    @BindView(R.id.clock_early)
    ImageView clockEarly;
    @BindView(R.id.clock_early_content)
    TextView clockEarlyContent;
    @BindView(R.id.clock_lucky)
    ImageView clockLucky;
    @BindView(R.id.clock_lucky_content)
    TextView clockLuckyContent;
    @BindView(R.id.clock_willpower)
    ImageView clockWillpower;
    @BindView(R.id.clock_willpower_content)
    TextView clockWillpowerContent;
    @BindView(R.id.daka_srl)
    SwipeRefreshLayout dakaSrl;
    /**
     * Hint text from the last dakaCenter reply, shown in the join-count dialog; it is null if that
     * dialog opens before any reply has been handled.
     */
    private String tip;
    private PersonBean personBean;
    private String message;
    private String share_img_url;
    private String title;
    private String invite_url;
    /**
     * Last state code from dakaCenter; only the value 2 makes a button tap send the check-in
     * request itself.
     */
    private int daka_status;
    /**
     * Type the user picked in showDakatypeDialog: 1 or 2, and 0 before any pick. The broadcast
     * reload uses it, and onClick uses it to choose between direct payment (1) and the join-count
     * dialog.
     */
    private int type = 0;
    /**
     * Gate for the main button: when false, taps are ignored. initData sets it from the state
     * code, and a successful check-in clears it, so a second tap cannot send a duplicate request.
     */
    private boolean daka = true;
    private CustomProgressDialog progressDialog;
    private BroadcastReceiver bordcastReceiver;
    /**
     * Main-thread handler used only to end pull-to-refresh: message 1 arrives 1600 ms after
     * onRefresh, stops the spinner and reloads with daka_type.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1:
                        dakaSrl.setRefreshing(false);
                        initData(daka_type);
                    break;
            }
        }
    };
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.layout_daka_fragment2, null);
        // Views must be bound before showDakatypeDialog and setListener run, because both touch
        // bound fields; unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        progressDialog = CustomProgressDialog.createDialog(getContext());

        // The token is read only here, so a later login change is not seen until the view is
        // created again. The check-in request instead takes its token from GetTokenUtils at click
        // time.
        preferenceUtil = new SharePreferenceUtil(getContext(), "login");
        token  = preferenceUtil.getToken();
        // Nothing is loaded until the user taps one of the two choices in this dialog; each choice
        // calls initData with its own type.
        showDakatypeDialog();
        setListener();
        init();
        return view;
    }

    private void  init(){
        // LocalBroadcastManager delivers only broadcasts sent within this app's process; each one
        // with this action reloads the centre.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.MEDICAL_BROADCAST");
        bordcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Uses the field type (the user's pick), not daka_type from the server, so a
                // broadcast that arrives before any pick sends 0.
                initData(type);
            }
        };
        broadcastManager.registerReceiver(bordcastReceiver, intentFilter);
    }


    /**
     * The parameter type shadows the field of the same name. The method builds an envelope of
     * token, sign, time stamp and the api name dakaCenter, with the type nested under data, and
     * posts it as one form field, post_data. The progress dialog is dismissed in both the success
     * and error callbacks.
     */
    private void initData(int type) {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject.put("daka_type", type);
            jsonObject1.put("token",token);
            jsonObject1.put("sign", MD5Util.md5Code(getContext()));
            jsonObject1.put("time_stamp", SystemTime.time());
            jsonObject1.put("api", "dakaCenter");
            jsonObject1.put("data",jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Tagging the request with the fragment lets onDestroyView cancel it, so its callback does
        // not run against unbound views.
        OkGo.post("https://shop.example/home/index/api")
                .tag(this)
                .params("post_data", String.valueOf(jsonObject1))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        System.out.println("///sadasd//" + s);
                        Gson gson = new Gson();
                        DakaCenterBean dakaCenterBean = gson.fromJson(s, DakaCenterBean.class);
                        // When status is false, only the server message is toasted and every view
                        // keeps its previous content.
                        if (dakaCenterBean.isStatus()) {
                            DakaCenterBean.DataBean data = dakaCenterBean.getData();
                            tip = data.getTip();
                            DakaCenterBean.DataBean.UserInfoBean user_info= data.getUser_info();
                            DakaCenterBean.DataBean.DakainfoBean dakainfo =  data.getDakainfo();
                            Picasso.with(getContext()).load(user_info.getHead_img()).into(personHead);
                            nameTv.setText(user_info.getNickname());
                            dakaYesTv.setText("打卡成功：" + user_info.getSuccess_num() + "次");
                            dakaNoTv.setText("打卡失败：" + user_info.getFailed_num() + "次");
                            dakaMengy.setText("钱包金额：¥" + user_info.getBalance());

                            // Concatenating with an empty string turns the number into text; an
                            // int passed straight to setText would be read as a string resource
                            // id.
                            allMoneyTv.setText(""+dakainfo.getAll_money());
                            dakaYesAll.setText(""+dakainfo.getSuccess_num());
                            dakaNoAll.setText(""+dakainfo.getFailed_num());
                            dakaTotle.setText(""+dakainfo.getAll_num());
                            daka_status = dakainfo.getDaka_status();
                            // Maps the state code to the button text and the tap gate: 0 and 2
                            // allow taps, 1 and 3 block them. Any other code leaves the text and
                            // gate from the previous load.
                            switch (daka_status) {
                                case 0:
                                    dakaBtn.setText("参与打卡");
                                    daka = true;
                                    break;
                                case 1:
                                    daka = false;
                                    dakaBtn.setText("正在参与打卡");
                                    break;
                                case 2:
                                    daka = true;
                                    dakaBtn.setText("打卡");
                                    break;
                                case 3:
                                    //打卡完成
                                    daka = false;
                                    dakaBtn.setText("已参与打卡");
                                    break;
                            }
                            // Fills up to five avatar slots in order. Extra entries are ignored,
                            // and with fewer entries the unused slots keep whatever image they had
                            // before. With three entries, for example, headOne to headThree load
                            // while headFour and headFive stay untouched.
                            List<DakaCenterBean.DataBean.DakainfoBean.PersonImgBean> person_img = dakainfo.getPerson_img();
                            if (person_img.size() > 0) {

                                Picasso.with(getContext()).load(person_img.get(0).getHead_img()).into(headOne);
                                if (person_img.size() > 1) {

                                    Picasso.with(getContext()).load(person_img.get(1).getHead_img()).into(headTwo);
                                }
                                if (person_img.size() > 2) {
                                    Picasso.with(getContext()).load(person_img.get(2).getHead_img()).into(headThree);
                                }
                                if (person_img.size() > 3) {
                                    Picasso.with(getContext()).load(person_img.get(3).getHead_img()).into(headFour);
                                }
                                if (person_img.size() > 4) {
                                    Picasso.with(getContext()).load(person_img.get(4).getHead_img()).into(headFive);
                                }
                            }

                            // Each of the three featured members may be missing; when one is null,
                            // its avatar and name keep their previous content.
                            DakaCenterBean.DataBean.FirstGetUpBean firstGetUpBean = dakaCenterBean.getData().getFirst_get_up();
                            if (firstGetUpBean != null) {
                                Picasso.with(getContext()).load(firstGetUpBean.getHead_img()).into(userHead);
                                clockEarlyContent.setText("" + firstGetUpBean.getNickname());
                            }
                            DakaCenterBean.DataBean.LuckStarBean luckStarBean = dakaCenterBean.getData().getLuck_star();
                            if (luckStarBean != null) {
                                Picasso.with(getContext()).load(luckStarBean.getHead_img()).into(userHead1);
                                clockLuckyContent.setText("" + luckStarBean.getNickname());
                            }
                            DakaCenterBean.DataBean.InsistStarBean insistStarBean = dakaCenterBean.getData().getInsist_star();
                            if (insistStarBean != null) {
                                Picasso.with(getContext()).load(insistStarBean.getHead_img()).into(userHead2);
                                clockWillpowerContent.setText("" + insistStarBean.getNickname());
                            }
                            // Stored last, so every later refresh, ranking, payment and check-in
                            // call uses the type confirmed in the reply.
                            daka_type = data.getDaka_type();
                        } else {
                            Toast.makeText(getContext(), dakaCenterBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        progressDialog.dismiss();
                    }
                });
    }


    private void setListener() {
        dakaBtn.setOnClickListener(this);
        // The ranking screen opens with the server-reported type, not the user's pick.
        toRankBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), PaiHangBanActivity.class);
                intent.putExtra("type", daka_type);
                startActivity(intent);
            }
        });
        toPerson.setOnClickListener(this);
        toPersonMessage.setOnClickListener(this);
        dakaSrl.setOnRefreshListener(this);
        // Tapping the welcome text starts a fresh personal-info request and then the share panel,
        // once per tap.
        welcomePerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    shareData();
            }
        });
    }

    /**
     * Uses the same envelope as initData, but with the api name findPersonalInfo and an empty data
     * object. On success it shows the nickname and keeps the invite link, image, title and message
     * from the reply for the share.
     */
    private void shareData() {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("token", token);
            jsonObject1.put("sign", MD5Util.md5Code(getContext()));
            jsonObject1.put("time_stamp", SystemTime.time());
            jsonObject1.put("api", "findPersonalInfo");
            jsonObject1.put("data", jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.post("https://shop.example/home/index/api")
                .tag(this)
                .params("post_data", String.valueOf(jsonObject1))
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        System.out.println("///sadasd//" + s);
                        Gson gson = new Gson();
                        personBean = gson.fromJson(s, PersonBean.class);

                        // When status is false nothing is shown; only the progress dialog is
                        // closed.
                        if (personBean.isStatus()) {
                            PersonBean.DataBean data = personBean.getData();
                            nameTv.setText(data.getNickname());
                            invite_url = data.getInvite_url();
                            share_img_url = data.getShare_img_url();
                            title = data.getTitle();
                            message = data.getMessage();
                            try {
                                // The invite URL is URL-decoded before sharing. UTF-8 is a charset
                                // every Java platform must support, so the catch below is not
                                // expected to run.
                                String decode = URLDecoder.decode(invite_url, "UTF-8");
                                System.out.println("decode///" + decode);
                                UMImage image = new UMImage(getContext(), share_img_url);

                                UMWeb web = new UMWeb(decode);
                                web.setTitle(title);
                                web.setThumb(image);
                                web.setDescription(message);
                                // Opens the share panel limited to WeChat chats and WeChat
                                // Moments; the callback only reports the outcome with a toast, and
                                // onStart does nothing.
                                new ShareAction(getActivity()).withMedia(web)
                                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .setCallback(new UMShareListener() {
                                            //分享开始的回调
                                            @Override
                                            public void onStart(SHARE_MEDIA platform) {

                                            }

                                            @Override
                                            public void onResult(SHARE_MEDIA platform) {
                                                Toast.makeText(getContext(), "成功了", Toast.LENGTH_LONG).show();

                                            }

                                            @Override
                                            public void onError(SHARE_MEDIA platform, Throwable t) {
                                                Toast.makeText(getContext(), "失败", Toast.LENGTH_LONG).show();

                                            }

                                            @Override
                                            public void onCancel(SHARE_MEDIA platform) {
                                                Toast.makeText(getContext(), "取消了", Toast.LENGTH_LONG).show();

                                            }
                                        })
                                        .open();
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        progressDialog.dismiss();
                    }
                });
    }


    @Override
    public void onClick(View view) {
        // Handles the check-in button and the two profile links; the ranking button and welcome
        // text use their own listeners.
        switch (view.getId()) {
            case R.id.to_person:
                // Reopens the type picker, whose choice reloads the centre with the new type.
                showDakatypeDialog();
                break;
            case R.id.to_person_message:
                Intent intent = new Intent(getContext(), PersonActivity.class);
                intent.putExtra("type", daka_type);
                startActivity(intent);
                break;
            case R.id.daka_btn:
                // Blocked states end here: 1, 3, or any state after a successful check-in.
                if(!daka){
                        return;
                    }
                // State 2 sends the check-in itself. This envelope carries only the api name, a
                // token and data, and the token comes from GetTokenUtils, not the token read in
                // onCreateView.
                if (daka_status == 2) {
                    JSONObject jsonObject = new JSONObject();
                    JSONObject jsonObject1 = new JSONObject();
                    try {
                        // Any exception while filling the JSON is swallowed, and the request goes
                        // out with what was filled.
                        jsonObject.put("api", "daka");
                        jsonObject.put("token", GetTokenUtils.getTokenUtils());
                        jsonObject1.put("daka_type", daka_type);
                        jsonObject.put("data", jsonObject1);
                    } catch (Exception e) {

                    }
                    // No error callback is set and no progress dialog is shown, so a failed
                    // request leaves the screen unchanged and the button still enabled.
                    OkGo.post("https://shop.example/home/index/api")
                            .params("post_data", String.valueOf(jsonObject))
                            .tag(this)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    DakaBean bean = new Gson().fromJson(s, DakaBean.class);
                                    // Status is compared here as the string "true", not as the
                                    // boolean the other replies use. On success the button is
                                    // marked done and blocked locally without a reload. In both
                                    // branches the server message is converted by
                                    // UnicodeParseUtils before it is toasted.
                                    if (bean.getStatus().equals("true")) {
                                        dakaBtn.setText("已参与打卡");
                                        daka = false;
                                        Toast.makeText(getContext(), "" + UnicodeParseUtils.unicodeToString(bean.getMsg()), Toast.LENGTH_LONG).show();
                                    } else {
                                        Toast.makeText(getContext(), "" + UnicodeParseUtils.unicodeToString(bean.getMsg()), Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                } else if (type == 1) {
                    Intent intent2 = new Intent(getContext(), PayActvityActivity.class);
                    intent2.putExtra("daka_type", daka_type);
                    intent2.putExtra("join_number", "1");
                    startActivity(intent2);
                } else {
                    showDakaDialog();
                }
                break;
        }
    }

    /**
     * Lets the user pick how many joins to pay for: the four options set join_num to "1", "5",
     * "10" or "20". Confirming opens the payment screen with daka_type and join_num, then closes
     * the dialog. No option is highlighted when the dialog opens, so confirming without a tap
     * sends join_num as it was left ("1" on first use).
     */
    private void showDakaDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.daka_dialog, null);

        final Dialog dialog = new Dialog(getContext(), R.style.MyDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        LinearLayout one_guige_btn = (LinearLayout) view.findViewById(R.id.one_guige_btn);
        LinearLayout two_guige_btn = (LinearLayout) view.findViewById(R.id.two_guige_btn);
        LinearLayout three_guige_btn = (LinearLayout) view.findViewById(R.id.three_guige_btn);
        LinearLayout foer_guige_btn = (LinearLayout) view.findViewById(R.id.foer_guige_btn);
        final TextView one_guige_rb = (TextView) view.findViewById(R.id.one_guige_rb);
        final TextView two_guige_rb = (TextView) view.findViewById(R.id.two_guige_rb);
        final TextView three_guige_rb = (TextView) view.findViewById(R.id.three_guige_rb);
        final TextView foer_guige_rb = (TextView) view.findViewById(R.id.foer_guige_rb);
        TextView tip_tv = (TextView) view.findViewById(R.id.tip_tv);
        // tip comes from the last dakaCenter reply and is empty if none has been handled yet.
        tip_tv.setText(tip);
        TextView sur_buy = (TextView) view.findViewById(R.id.sur_buy);
        ImageView d_dismiss = (ImageView) view.findViewById(R.id.d_dismiss);
        // Each option resets all four labels before marking its own, so exactly one appears
        // selected after any tap.
        one_guige_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                one_guige_rb.setTextColor(getResources().getColor(R.color.main_red));
                two_guige_rb.setTextColor(getResources().getColor(R.color.black_b));
                three_guige_rb.setTextColor(getResources().getColor(R.color.black_b));
                foer_guige_rb.setTextColor(getResources().getColor(R.color.black_b));
                one_guige_rb.setBackgroundResource(R.drawable.daka_check_shap);
                two_guige_rb.setBackgroundResource(0);
                three_guige_rb.setBackgroundResource(0);
                foer_guige_rb.setBackgroundResource(0);
                join_num = "1";
            }
        });
        two_guige_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                one_guige_rb.setTextColor(getResources().getColor(R.color.black_b));
                two_guige_rb.setTextColor(getResources().getColor(R.color.main_red));
                three_guige_rb.setTextColor(getResources().getColor(R.color.black_b));
                foer_guige_rb.setTextColor(getResources().getColor(R.color.black_b));
                one_guige_rb.setBackgroundResource(0);
                two_guige_rb.setBackgroundResource(R.drawable.daka_check_shap);
                three_guige_rb.setBackgroundResource(0);
                foer_guige_rb.setBackgroundResource(0);
                join_num = "5";
            }
        });
        three_guige_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                one_guige_rb.setTextColor(getResources().getColor(R.color.black_b));
                two_guige_rb.setTextColor(getResources().getColor(R.color.black_b));
                three_guige_rb.setTextColor(getResources().getColor(R.color.main_red));
                foer_guige_rb.setTextColor(getResources().getColor(R.color.black_b));
                one_guige_rb.setBackgroundResource(0);
                two_guige_rb.setBackgroundResource(0);
                three_guige_rb.setBackgroundResource(R.drawable.daka_check_shap);
                foer_guige_rb.setBackgroundResource(0);
                join_num = "10";
            }
        });
        foer_guige_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                one_guige_rb.setTextColor(getResources().getColor(R.color.black_b));
                two_guige_rb.setTextColor(getResources().getColor(R.color.black_b));
                three_guige_rb.setTextColor(getResources().getColor(R.color.black_b));
                foer_guige_rb.setTextColor(getResources().getColor(R.color.main_red));
                one_guige_rb.setBackgroundResource(0);
                two_guige_rb.setBackgroundResource(0);
                three_guige_rb.setBackgroundResource(0);
                foer_guige_rb.setBackgroundResource(R.drawable.daka_check_shap);
                join_num = "20";
            }
        });

        sur_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent2 = new Intent(getContext(), PayActvityActivity.class);
                intent2.putExtra("daka_type", daka_type);
                intent2.putExtra("join_number", join_num);
                startActivity(intent2);
                dialog.dismiss();
            }
        });
        // The close icon only dismisses; a join_num picked before closing is kept for the next
        // confirm.
        d_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Unregisters the reload receiver, cancels every request tagged with this fragment and drops
     * the pending refresh message before unbinding. This order keeps any late callback or handler
     * message from reaching an unbound view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(bordcastReceiver);
        OkGo.getInstance().cancelTag(this);
        mHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    /**
     * Chooser between the two check-in centres, shown on every view creation and again from the
     * to_person link. The second setCanceledOnTouchOutside call overrides the first, so tapping
     * outside does not close it.
     */
    private void showDakatypeDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.daka_type_dailog, null);

        final Dialog dialog = new Dialog(getContext(), R.style.MyDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        RelativeLayout net_btn = (RelativeLayout) view.findViewById(R.id.net_btn);
        RelativeLayout youdao_btn = (RelativeLayout) view.findViewById(R.id.youdao_btn);
        net_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field type is set before loading, so later broadcast reloads and the
                // pay-or-dialog choice in onClick use this pick; the title changes before the
                // reply arrives.
                type = 1;
                initData(type);
                title_tv.setText("阅非打卡中心");
                dialog.dismiss();
            }
        });
        youdao_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 2;
                initData(type);
                title_tv.setText("有道打卡中心");
                dialog.dismiss();
            }
        });

    }

    /**
     * The spinner stays visible for 1600 ms before the handler hides it and starts the reload,
     * which then shows the progress dialog instead.
     */
    @Override
    public void onRefresh() {
        mHandler.sendEmptyMessageDelayed(1, 1600);
    }
}
