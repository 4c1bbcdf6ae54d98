/*
 * Shows the red packet records fetched with the mySendRedbag api, paged from the server through a
 * load-more gesture. onCreateView binds the views, builds the adapter over the shared recordBeen
 * list and sends the first request. Each load-more raises pageSize and calls initData again, and
 * its callback appends the new records to that same list and notifies the adapter. REFRESH_ABLE
 * and pageSize are the state shared between the load-more listener and the request callbacks.
 * onDestroyView cancels pending requests before unbinding the views they would touch.
 */
package com.welrilio.shangfei.shanfeishop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.adapter.RedNoteOutAdapter;
import com.welrilio.shangfei.shanfeishop.bean.RecordBean;
import com.welrilio.shangfei.shanfeishop.bean.RedNoteOutMsg;
import com.welrilio.shangfei.shanfeishop.callback.MyListener;
import com.welrilio.shangfei.shanfeishop.ui.RebpackageInforActivity;
import com.welrilio.shangfei.shanfeishop.utils.GetTokenUtils;
import com.welrilio.shangfei.shanfeishop.utils.MD5Util;
import com.welrilio.shangfei.shanfeishop.utils.SystemTime;
import com.welrilio.shangfei.shanfeishop.view.CustomProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RedNoteOutFragment extends Fragment implements MyListener {
    Unbinder unbinder;
    @BindView(R.id.red_out_money)
    TextView redOutMoney;
    @BindView(R.id.red_out_count)
    TextView redOutCount;
    @BindView(R.id.red_out_rec)
    RecyclerView redOutRec;
    @BindView(R.id.resaut_status_img)
    ImageView resautStatusImg;
    @BindView(R.id.resaut_status)
    LinearLayout resautStatus;
    @BindView(R.id.out_refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private CustomProgressDialog customProgressDialog;
    private RedNoteOutAdapter redNoteOutAdapter;
    /**
     * Page index sent under the key pageSize. It starts at 1, goes up by one per load-more, and
     * goes back down when a request fails.
     */
    private int pageSize = 1;
    /**
     * Backing list owned by the fragment and handed to the adapter by reference, so pages are
     * appended here and shown with notifyDataSetChanged.
     */
    private List<RecordBean> recordBeen=new ArrayList<>();
    /**
     * Cleared when the server reports a failed status or an empty page. Nothing here sets it back,
     * so load-more stays off for the rest of this instance's life.
     */
    private boolean REFRESH_ABLE=true;

    /**
     * Factory that attaches an argument bundle holding a fixed name entry.
     */
    public static RedNoteOutFragment newinstance() {
        Bundle bundle = new Bundle();
        bundle.putString("name", "seartch_person");
        RedNoteOutFragment noteOutFragment = new RedNoteOutFragment();
        noteOutFragment.setArguments(bundle);
        return noteOutFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_red_note_out, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initView() {
        customProgressDialog = CustomProgressDialog.createDialog(getContext());
        redOutRec.setLayoutManager(new LinearLayoutManager(getContext()));
        // The fragment is the adapter's click listener, so taps come back through MyClick.
        redNoteOutAdapter=new RedNoteOutAdapter(this,recordBeen);
        redOutRec.setAdapter(redNoteOutAdapter);
        // Pull-to-refresh is off and only load-more at the bottom is used, so the list only ever
        // grows.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // After the last page, the gesture just switches load-more off instead of sending
                // another request.
                if (REFRESH_ABLE){
                    pageSize++;
                    initData();
                }else {
                    smartRefreshLayout.setEnableLoadmore(false);
                }
            }
        });
    }

    /**
     * Sends one page request, serialized into the post_data form field. The token, sign, time
     * stamp and api name sit in the outer object and the paging values sit in data. For example,
     * on the second load-more pageSize is 3, and pageNumber is always the string 10.
     */
    private void initData() {
        customProgressDialog.show();
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("token", GetTokenUtils.getTokenUtils());
            jsonObject1.put("sign", MD5Util.md5Code(getContext()));
            jsonObject1.put("time_stamp", SystemTime.time());
            jsonObject1.put("api", "mySendRedbag");
            jsonObject.put("pageSize",pageSize);
            jsonObject.put("pageNumber", "10");
            jsonObject1.put("data", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.post("https://api.example/home/index/api").params("post_data", String.valueOf(jsonObject1)).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                customProgressDialog.dismiss();
                System.out.println("onSuccess:" + s);
                Log.i("record list", "onSuccess:" + s);
                RedNoteOutMsg msg = new Gson().fromJson(s, RedNoteOutMsg.class);
                if (msg.isStatus()){
                    // Totals are rewritten from every page response, so they reflect the latest
                    // one.
                    redOutMoney.setText(msg.getData().getSend_total_money() + "");
                    redOutCount.setText(msg.getData().getTotal_num() + "");
                    // A non-empty page is appended. An empty or missing list means the server has
                    // no more, so a toast says all data has loaded and load-more is disabled.
                    if (msg.getData().getSend_record()!=null&&msg.getData().getSend_record().size()>0){
                        resautStatus.setVisibility(View.GONE);
                        recordBeen.addAll(msg.getData().getSend_record());
                        redNoteOutAdapter.notifyDataSetChanged();
                        smartRefreshLayout.finishLoadmore();
                    }else {
                        Toast.makeText(getContext(),"数据已经全部加载完成!!",Toast.LENGTH_LONG).show();
                        smartRefreshLayout.setEnableLoadmore(false);
                        smartRefreshLayout.finishLoadmore();
                        REFRESH_ABLE=false;
                    }
                }else {
                    // A failed status stops paging the same way an empty page does.
                    smartRefreshLayout.setEnableLoadmore(false);
                    REFRESH_ABLE=false;
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                customProgressDialog.dismiss();
                smartRefreshLayout.finishLoadmore();
                pageSize--; // the page failed: the next load-more asks for it again
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OkGo.getInstance().cancelTag(this);
        customProgressDialog.dismiss();
        unbinder.unbind();
    }

    @Override
    public void MyClick(int position, Object o) {
        RecordBean recordBean=(RecordBean)o;
        Intent intent=new Intent(getContext(),RebpackageInforActivity.class);
        intent.putExtra("redBagID",recordBean.getRedbag_id());
        startActivity(intent);
    }
}
