/*
 * Shows one column's article list in a RecyclerView. It fetches the list from the shop API and
 * opens an article page when an item is tapped. The column id comes in through the arguments
 * bundle, which newInstance sets. onCreateView binds the views, then builds the dialog and
 * adapter, then runs the first request. Adapter and network callback share the beens list: the
 * callback appends to it and notifies the adapter. The adapter calls back into MyClick with the
 * tapped item. onDestroyView cancels requests tagged with this fragment before releasing the bound
 * views.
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
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.adapter.HomeContenRecAdapter;
import com.welrilio.shangfei.shanfeishop.bean.ArticleMsg;
import com.welrilio.shangfei.shanfeishop.callback.MyListener;
import com.welrilio.shangfei.shanfeishop.ui.ArticleWebViewActivity;
import com.welrilio.shangfei.shanfeishop.utils.DrawDividerLine;
import com.welrilio.shangfei.shanfeishop.utils.GetTokenUtils;
import com.welrilio.shangfei.shanfeishop.utils.MD5Util;
import com.welrilio.shangfei.shanfeishop.utils.SystemTime;
import com.welrilio.shangfei.shanfeishop.view.CustomProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeContentFragment extends Fragment implements MyListener {

    Unbinder unbinder;
    @BindView(R.id.home_content_rec)
    RecyclerView homeContentRec;
    @BindView(R.id.resaut_status)
    LinearLayout resautStatus;
    /**
     * The adapter holds this exact list instance. Results therefore have to be added to it in
     * place and followed by notifyDataSetChanged, and the list must never be reassigned.
     */
    List<ArticleMsg.DataBean> beens = new ArrayList<>();
    HomeContenRecAdapter adapter;
    CustomProgressDialog dialog;
    /**
     * Stays at 1 in the code shown. Page 1 is the only case in which an empty or failed response
     * shows the empty-state view.
     */
    int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_home_content, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initView() {
        dialog = CustomProgressDialog.createDialog(getContext());
        homeContentRec.setLayoutManager(new LinearLayoutManager(getContext()));
        homeContentRec.addItemDecoration(DrawDividerLine.getDividerLine(getContext()));
        // The adapter gets this fragment as its MyListener, so item taps arrive in MyClick.
        homeContentRec.setAdapter(adapter = new HomeContenRecAdapter(this, beens));
    }

    private void initData() {
        // Shows the progress dialog, clears any old rows and then requests the current page. The
        // success and error callbacks dismiss the dialog.
        dialog.show();
        beens.clear();
        getData(page);
    }

    /**
     * The required way to create this fragment. getData reads "id" from getArguments(), so an
     * instance built without this bundle would have null arguments and throw on the first request.
     */
    public static HomeContentFragment newInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        HomeContentFragment fenleiFragment = new HomeContentFragment();
        fenleiFragment.setArguments(bundle);

        return fenleiFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests are cancelled first, so callbacks that haven't run yet won't touch resautStatus
        // or the adapter after unbind nulls the bound views.
        OkGo.getInstance().cancelTag(this);
        dialog.dismiss();
        unbinder.unbind();
    }

    private void getData(int page) {
        // The request body has two levels. The outer object carries token, sign, time_stamp and
        // the api name. The inner "data" object carries the column id and the paging values. A
        // JSONException only gets printed, and the request is still sent with whatever was filled
        // in.
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("token", GetTokenUtils.getTokenUtils());
            jsonObject1.put("sign", MD5Util.md5Code(getContext()));
            jsonObject1.put("time_stamp", SystemTime.time());
            jsonObject1.put("api", "columnDetails");
            // Reads the column id that newInstance stored under the same "id" key.
            jsonObject.put("column_id", getArguments().get("id"));
            jsonObject.put("pageNumber", 10);
            jsonObject.put("pageSize", page);
            jsonObject1.put("data", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole envelope goes as one form field, post_data, holding its JSON text. Tagging
        // with this fragment is what lets cancelTag in onDestroyView find the call.
        OkGo.<String>post("https://shop.example/home/index/api")
                .params("post_data", String.valueOf(jsonObject1))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("--", "onSuccess:" + s);
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // Gson maps the response onto ArticleMsg. The status flag decides between
                        // appending rows and showing the empty state.
                        ArticleMsg msg = new Gson().fromJson(s, ArticleMsg.class);
                        if (msg.isStatus()) {
                            if (msg.getData() == null || msg.getData().size() == 0) {
                                // An empty result on a later page leaves the rows already loaded
                                // as they are and changes nothing on screen. Only an empty first
                                // page shows the empty-state view.
                                if (page == 1) {
                                    resautStatus.setVisibility(View.VISIBLE);
                                }
                            } else {
                                resautStatus.setVisibility(View.GONE);
                                beens.addAll(msg.getData());
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            if (page == 1) {
                                resautStatus.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The dialog is dismissed here as well, so a failed request doesn't leave
                        // the spinner up.
                        dialog.dismiss();
                    }
                });
    }


    @Override
    public void MyClick(int position, Object o) {
        // The adapter passes the tapped ArticleMsg.DataBean as o. Its id goes to
        // ArticleWebViewActivity as the "id" extra.
        ArticleMsg.DataBean bean = (ArticleMsg.DataBean) o;
        Intent intent =new Intent(getContext(), ArticleWebViewActivity.class);
        intent.putExtra("id",bean.getId());
        startActivity(intent);
    }
}
