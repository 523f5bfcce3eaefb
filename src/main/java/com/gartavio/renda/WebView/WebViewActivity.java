/*
 * Full-screen web page with a title bar, a back button and a close button. onCreate binds the
 * views, reads the title, load type and URL or HTML from the intent, and configures the WebView so
 * that every link stays inside it. Back and close, the back key and the page's own history work
 * together: back steps through history before leaving. Page script can open the login screen
 * through the jsobj bridge, and a loginSuccess event then reloads the portal page.
 */
package com.gartavio.renda.WebView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartavio.renda.Business.UserModel;
import com.gartavio.renda.Event.EventObject;
import com.gartavio.renda.LoginActivity;
import com.gartavio.renda.R;
import com.valladex.Utils.MKStorage;
import com.bradalio.Base.BaseAppCompatActivity;
import com.bradalio.Utils.UIUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * h5View控制器
 */
public class WebViewActivity extends BaseAppCompatActivity {

    public static final String WEB_TITLE = "webTitle";  // 标题栏的标题
    public static final  String WEB_ACTION_URL = "webActionUrl";  // 加载的url/content
    public static final  String LOAD_TYPE_INTENT_KEY = "loadType"; //加载类型


    private WebView webView;
    private String actionUrl;
    private String title;
    private TextView close;
    private ImageView back;
    private TextView titleTextView;

    public static final int LOAD_TYPE_CONTENT = -1;  // 加载文本内容
    public static final int LOAD_TYPE_URL = 1;  //加载URL
    /**
     * Defaults to loading a URL; initIntentData overwrites it from the intent before anything is
     * loaded.
     */
    public int loadType = LOAD_TYPE_URL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);
        // initView must run first, because initIntentData and initListener use the view fields and
        // would fail on null views.
        initView();
        initIntentData();
        initEventBus(this);
        initListener();
    }

    private void initListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back through the page history first and closes the screen only when there
                // is nothing left to go back to.
                if(webView.canGoBack()){
                    webView.goBack();
                }else{
                    finish();
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @SuppressLint("JavascriptInterface")
    private void initIntentData() {
        if(null != getIntent()){
            title = getIntent().getStringExtra(WEB_TITLE);
            // A missing extra falls back to LOAD_TYPE_URL; any other value, LOAD_TYPE_CONTENT or
            // for example 5, takes the else branch and treats the WEB_ACTION_URL extra as an HTML
            // string.
            loadType = getIntent().getIntExtra(LOAD_TYPE_INTENT_KEY, LOAD_TYPE_URL);
            actionUrl = getIntent().getStringExtra(WEB_ACTION_URL);

            // Cache and history are cleared before loading, so canGoBack only counts pages opened
            // in this screen.
            webView.clearCache(true);
            webView.clearHistory();

            if(this.loadType == LOAD_TYPE_URL){
                webView.loadUrl(this.actionUrl);
            }else{
                // With no base URL and no history URL the string is rendered directly as UTF-8
                // HTML.
                webView.loadDataWithBaseURL(null, this.actionUrl, "text/html", "utf-8",null);
            }

            titleTextView.setText(title);

            //覆写shouldOverrideUrlLoading实现内部显示网页
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every link is loaded into this same WebView and true stops the default
                    // handling, so visited pages build up history for the back button and back
                    // key.
                    webView.loadUrl(url);
                    return true;
                }
            });

            //            启用支持javascript
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);                 //支持js
            webSettings.setAllowContentAccess(true);                //访问内容
            webSettings.setAppCacheEnabled(false);                  //有无缓存
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setDomStorageEnabled(true);
            webSettings.setUseWideViewPort(true);
            // Page script reaches JsInteration under the name jsobj, for example by calling
            // jsobj.loginFromJs().
            webView.addJavascriptInterface(new JsInteration(WebViewActivity.this), "jsobj");

            //设置可以打开窗口
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            //设置是否缩小内容，这个属性应该是根据内容自动调整。true表示调整
            webSettings.setLoadWithOverviewMode(true);

            webView.setWebChromeClient(new MyWebChromeClient());
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //使用缓存机制

            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        }else{
            UIUtil.toast(this, "数据为空");
        }
    }


    // 初始化view视图
    private void initView(){
        webView = (WebView) findViewById(R.id.webview);
        back = (ImageView) findViewById(R.id.back);
        close = (TextView) findViewById(R.id.close_back);
        titleTextView = (TextView) findViewById(R.id.title);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the event subscription is dropped and the base class
        // finishes teardown.
        if(null != this.webView){
            this.webView.destroy();
        }
        destroyEventBus(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Mirrors the back button: the key goes back in page history while possible, and only
        // otherwise is it passed to the superclass.
        if(keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()){
            webView.goBack();
        }else{
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventObject event) {
        // Only the loginSuccess event triggers a reload; any other event content is ignored.
        if (event.getEventContent().equals("loginSuccess")) {
            UserModel userModel = (UserModel)MKStorage.getObjectValue(this, "userModel");
            String username = userModel.getMobile();
            String password = userModel.getPassword();
            String url;
            // Both the stored mobile number and password must be non-empty to be placed in the URL
            // path; otherwise the plain index page is loaded.
            if (null != username && username.length() > 0 && null != password && password.length() > 0) {
                url = "http://portal.example/index.php/web/Index/index/username/" + username + "/pwd/" + password +".html";
            }else{
                url = "http://portal.example/index.php/web/Index/index.html";
            }
            webView.loadUrl(url);
        }
    }

    /**
     * Bridge object exposed to page script; mcontext is stored, but loginFromJs starts the
     * activity from the outer WebViewActivity.
     */
    public class JsInteration  {
        private Context mcontext;

        public JsInteration(Context context) {
            this.mcontext = context;
        }
        /**
         * 跳转到登录页面
         */
        @JavascriptInterface
        public void loginFromJs() {
            Intent intent = new Intent(WebViewActivity.this, LoginActivity.class);
            intent.putExtra(LoginActivity.INTENT_KEY_NOT_TO_TABBAR, false);
            startActivity(intent);
        }
    }

    private class MyWebChromeClient extends WebChromeClient
    {    @Override
         public void onProgressChanged(WebView view, int newProgress) {
             super.onProgressChanged(view, newProgress);
             // Once a page finishes loading, the close button is shown only when there is an
             // earlier page, because with no history back already closes the screen.
             if(newProgress == 100)
             {
                 if(webView.canGoBack())
                 {
                     close.setVisibility(View.VISIBLE);
                 }
                 else
                 {
                     close.setVisibility(View.GONE);
                 }
             }
         }

         @Override
         public void onReceivedTitle(WebView view, String webtitle) {
             super.onReceivedTitle(view, webtitle);

             // The page's own title is used only when the intent gave none or a blank one, e.g. a
             // title of three spaces trims to empty and is replaced.
             if(null == title || title.trim().length() <= 0){
                 titleTextView.setText(webtitle);
             }
         }
    }
}
