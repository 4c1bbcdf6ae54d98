/*
 * Shows one article in a WebView and lets the user share it to WeChat. onCreate reads the article
 * id, initView configures the WebView and the share button, and initData posts a forwardArticle
 * request. The reply gives the page URL and the share data kept in bean. The loading view is
 * hidden and the share button shown when a page finishes loading. shareData reads bean, which is
 * set in the same reply that starts the page load.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.base.BasicActivity;
import com.welrilio.shangfei.shanfeishop.bean.ArticleContentMsg;
import com.welrilio.shangfei.shanfeishop.bean.PersonBean;
import com.welrilio.shangfei.shanfeishop.utils.GetTokenUtils;
import com.welrilio.shangfei.shanfeishop.utils.MD5Util;
import com.welrilio.shangfei.shanfeishop.utils.SystemTime;
import com.welrilio.shangfei.shanfeishop.view.CustomProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleWebViewActivity extends BasicActivity {
    @BindView(R.id.webiew_web)
    WebView webiewWeb;
    @BindView(R.id.webiew_louding)
    LinearLayout webiewLouding;
    @BindView(R.id.webiew_share)
    TextView webiewShare;
    private PersonBean personBean;
    String share_url;
    CustomProgressDialog progressDialog;
    /**
     * Article id taken from the intent; it is 0 when the extra is missing and is sent as is.
     */
    int id;
    /**
     * Reply data for the loaded article, null until initData's request succeeds.
     */
    ArticleContentMsg.DataBean bean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        ButterKnife.bind(this);
        id = getIntent().getIntExtra("id", 0);
        initView();
        initData();

    }

    private void initView() {
        progressDialog = CustomProgressDialog.createDialog(getBaseContext());
        // The loading view stays visible until onPageFinished hides it.
        webiewLouding.setVisibility(View.VISIBLE);
        setModuleTitle("文章详情");
        // Scripts and DOM storage are enabled. Wide view port with overview mode makes the page
        // fit the screen width.
        webiewWeb.getSettings().setJavaScriptEnabled(true);
        webiewWeb.getSettings().setUseWideViewPort(true);
        webiewWeb.getSettings().setUseWideViewPort(true);
        webiewWeb.getSettings().setLoadWithOverviewMode(true);
        //设置编码格式
        webiewWeb.getSettings().setDefaultTextEncodingName("UTF-8");
        webiewWeb.getSettings().setDomStorageEnabled(true);    //打开本地缓存提供JS调用
        webiewWeb.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
                return true;
            }

        });

        webiewWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {//标题回调

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress < 100) {
                    String progress = newProgress + "%";
                    Log.e("--", progress);
                } else if (newProgress == 100) {
                    String progress = newProgress + "%";
                    Log.e("--", progress);
                }
            }
        });
        // Handles page start and finish. onPageFinished fires for every page load, not just the
        // first, and each time it hides the loading view and shows the share button.
        webiewWeb.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {//页面开始加载
                Log.e("--", "开始加载了");
            }

            @Override
            public void onPageFinished(WebView view, String url) {//页面加载结束
                Log.e("--", "结束加载了");
                webiewLouding.setVisibility(View.GONE);
                webiewShare.setVisibility(View.VISIBLE);
            }
        });
        webiewShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shareData declares the checked decoding exception, which is only logged here.
                try {
                    shareData();

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    Log.e("--", "onClick: "+e );
                }
            }
        });
    }

    private void initData() {

        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject_two = new JSONObject();
        try {
            // Only the article id goes in the data object; the envelope adds the token, sign,
            // timestamp and api name.
            jsonObject.put("article_id", id);
            jsonObject_two.put("token", GetTokenUtils.getTokenUtils());
            jsonObject_two.put("sign", MD5Util.md5Code(getBaseContext()));
            jsonObject_two.put("time_stamp", SystemTime.time());
            jsonObject_two.put("api", "forwardArticle");
            jsonObject_two.put("data", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post("https://shop.example/home/index/api")
                .params("post_data", String.valueOf(jsonObject_two))
                .tag(this)
                .execute(new StringCallback(){

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("--", "onSuccess:"+s );
                        // On a false status nothing is loaded and the loading view stays up.
                        ArticleContentMsg articleMsg = new Gson().fromJson(s, ArticleContentMsg.class);
                        if (articleMsg.isStatus()){
                            webiewWeb.loadUrl(articleMsg.getData().getUrl());
                            // bean is set in the same main-thread callback that starts loading, so
                            // it is in place before onPageFinished can show the share button.
                            bean = articleMsg.getData();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webiewWeb != null) {
            // Blanking the page and clearing history stop its content. The view is then removed
            // from its parent, because destroy is meant for a WebView that is no longer attached.
            // Nulling the field makes a repeat call skip this block.
            webiewWeb.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webiewWeb.clearHistory();

            ((ViewGroup) webiewWeb.getParent()).removeView(webiewWeb);
            webiewWeb.destroy();
            webiewWeb = null;
        }
    }

    /**
     * Builds a WeChat share from bean and opens the platform picker. The share URL is
     * percent-decoded first, for example %3A becomes : and + becomes a space. The decoded URL
     * serves as both the link and the thumbnail image.
     */
    private void shareData() throws UnsupportedEncodingException {
        String decode = URLDecoder.decode(bean.getShare_url(), "UTF-8");
        System.out.println("decode///" + decode);
        UMImage image = new UMImage(getBaseContext(), decode);

        UMWeb web = new UMWeb(decode);
        // The title comes from the reply, and the description is left empty.
        web.setTitle(bean.getTitle());
        web.setThumb(image);
        web.setDescription("");
        // Only WeChat chat and WeChat Moments are offered. Success, error and cancel each show a
        // long toast, and onStart does nothing.
        new ShareAction(ArticleWebViewActivity.this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Toast.makeText(getBaseContext(), "成功了", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(getBaseContext(), "失败", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast.makeText(getBaseContext(), "取消了", Toast.LENGTH_LONG).show();
                    }
                }).open();
    }
}
