/*
 * Shows a wallet balance handed in by the previous screen and lists withdrawal, recharge or all
 * balance records, depending on which tab is tapped. onCreate reads the "balance" extra before
 * initView, because initView writes that value into the balance text. One shared OnclickListener
 * serves the withdraw button and the three tabs. A tab click marks that tab selected, builds a
 * request envelope and passes it to showRecords, which posts the request and fills the
 * RecyclerView with the parsed list. beforeView tracks the last selected tab so that the next
 * click can unselect it.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.adapter.AllRecordAdapter;
import com.welrilio.shangfei.shanfeishop.base.BasicActivity;
import com.welrilio.shangfei.shanfeishop.bean.AllRecordBean;
import com.welrilio.shangfei.shanfeishop.utils.DrawDividerLine;
import com.welrilio.shangfei.shanfeishop.utils.GetTokenUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class MyWalletActivity extends BasicActivity {
    private RecyclerView recyclerView;
    /**
     * Last tab marked selected. It starts as extractRecord and is unselected at the top of every
     * click, including a click on the withdraw button.
     */
    private TextView beforeView;
    private TextView extractMoney;
    private TextView rechageRecord;
    private TextView extractRecord;
    private TextView allRecord;
    private TextView textViewBalance;
    /**
     * Taken from the launching intent; it is null if the caller did not supply "balance".
     */
    private String balance;
    private OnclickListener onclickListener;
    /**
     * Request code passed along with the TiXianActivity launch.
     */
    private final int REQUEST = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        // Must run before initView, which copies balance into the text view.
        initData();
        initView();
    }

    /*
     *初始化控件
     */
    private void initView() {
        showTopLeftButton();
        setModuleTitle("钱包");
        onclickListener = new OnclickListener();
        textViewBalance = findViewById(R.id.balance);
        recyclerView = findViewById(R.id.recycleRecord);
        extractMoney = findViewById(R.id.extractMoney);
        textViewBalance.setText(balance);
        rechageRecord = findViewById(R.id.rechagreRecord);
        extractRecord = findViewById(R.id.extractRecord);
        allRecord = findViewById(R.id.allRecord);


        extractMoney.setOnClickListener(onclickListener);
        rechageRecord.setOnClickListener(onclickListener);
        extractRecord.setOnClickListener(onclickListener);
        allRecord.setOnClickListener(onclickListener);
        beforeView = extractRecord;
    }

    /*
     * 从上一个页面中获取余额
     */
    private void initData() {
        balance = getIntent().getStringExtra("balance");
    }

    /*
     * 监听
     * 根据不同的点击显示不同的提记录
     */
    public class OnclickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The previous selection is cleared first, so a withdraw click leaves no tab selected,
            // because that case selects nothing.
            beforeView.setSelected(false);
            switch (v.getId()) {
                //提现按钮
                case R.id.extractMoney:
                    Intent intent = new Intent(MyWalletActivity.this, TiXianActivity.class);
                    // Sends the same "count" extra that MyCountActivity uses when it opens
                    // withdrawal.
                    intent.putExtra("count", balance);
                    startActivityForResult(intent, REQUEST);
                    break;

                //提现记录
                case R.id.extractRecord:
                    extractRecord.setSelected(true);
                    beforeView = extractRecord;
                    JSONObject data1 = new JSONObject();
                    JSONObject data2 = new JSONObject();
                    try {
                        data1.put("api", "drawRecord");
                        data1.put("token", GetTokenUtils.getTokenUtils());
                        data2.put("pageSize", "1");
                        data2.put("pageNumber", 10);
                        data1.put("data", data2);
                    } catch (Exception e) {

                    }
                    // The label is handed to the adapter and appears with every row of this list.
                    showRecords(data1, "提现成功");
                    break;

                //充值记录
                case R.id.rechagreRecord:
                    rechageRecord.setSelected(true);
                    beforeView = rechageRecord;
                    JSONObject recharge1 = new JSONObject();
                    JSONObject recharge2 = new JSONObject();
                    try {
                        recharge1.put("api", "rechargeRecord");
                        recharge1.put("token", GetTokenUtils.getTokenUtils());
                        recharge2.put("pageSize", "1");
                        recharge2.put("pageNumber", 10);
                        recharge1.put("data", recharge2);
                    } catch (Exception e) {

                    }
                    showRecords(recharge1, "充值记录");
                    break;

                //全部记录
                case R.id.allRecord:
                    allRecord.setSelected(true);
                    beforeView = allRecord;
                    JSONObject all1 = new JSONObject();
                    JSONObject all2 = new JSONObject();
                    try {
                        all1.put("api", "balanceRecord");
                        all1.put("token", GetTokenUtils.getTokenUtils());
                        // Unlike the other two tabs, this request sends a type of "all" and no
                        // paging fields.
                        all2.put("type", "all");
                        all1.put("data", all2);
                    } catch (Exception e) {

                    }
                    // All three tabs go through showRecords, so they share its parsing and display
                    // steps.
                    showRecords(all1, "全部记录");
                    break;
            }
        }
    }

    /** Posts the record request and lists its answer, each row under the label. */
    private void showRecords(JSONObject post, final String label) {
        // These requests carry only api, token and data, with no sign or time_stamp, unlike the
        // other screens.
        OkGo.post("https://shop.example/home/index/api").tag(this)
                .params("post_data", String.valueOf(post))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        AllRecordBean allRecordBean = new Gson().fromJson(s, AllRecordBean.class);
                        List<AllRecordBean.BeanData> beandata = allRecordBean.getData();
                        // Each response replaces the layout manager and the adapter, so the list
                        // shows only the records of the tab tapped last.
                        recyclerView.setLayoutManager(new LinearLayoutManager(MyWalletActivity.this));
                        recyclerView.setAdapter(new AllRecordAdapter(beandata, MyWalletActivity.this, label));
                        recyclerView.addItemDecoration(DrawDividerLine.getDividerLine(MyWalletActivity.this));
                    }
                });
    }
}
