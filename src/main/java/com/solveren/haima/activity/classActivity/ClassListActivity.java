/*
 * Shows the product list for one category in a web view and handles navigation from it. initData
 * builds JSON from the category name and id in the intent and gives it to a JavaScript bridge
 * object, from which the page reads it back. Through the bridge the page can also hide the title
 * bar, open a product's details, open search, or close this screen. The right title button toggles
 * an icon and tells the page to switch its layout, and results from screens started with request
 * code 1 can close this one.
 */
package com.solveren.haima.activity.classActivity;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.solveren.haima.H5BaseBean.HomeFragmentBean;
import com.solveren.haima.H5Bean.classList.ClassListBean;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseX5Activity;
import com.solveren.haima.activity.commodityDetails.CommodityDetailsActivity;
import com.solveren.haima.activity.searchManage.SearchHomeActivity;
import com.solveren.haima.util.LogUtils;

/**
 * 功能介绍：点击分类跳转到商品列表界面
 */
public class ClassListActivity extends BaseX5Activity implements BaseX5Activity.RightInterface,BaseX5Activity.MoreInterface{
    /**
     * Reused for every intent this screen starts, so after another screen is opened it no longer
     * holds the launching intent.
     */
    private Intent mIntent;
    /**
     * Tracks which of the two list icons is showing; false at start matches the nav_icon_list_n
     * icon set in initView.
     */
    private boolean orientation = false;
    @Override
    protected void initView() {
        initTitleBar(true,true, true,true);
        setLeftView(R.mipmap.nav_icon_return_white);
        setRightView(R.mipmap.nav_icon_list_n);
        setMoreView(R.mipmap.nav_icon_search_w);
        setRightInterface(this);
        setMoreInterface(this);
    }

    @Override
    protected void initData() {
        mIntent = getIntent();
        // Concatenating with an empty string turns a missing extra into the text "null" rather
        // than a null value; the same holds for categoryId.
        String name = ""+mIntent.getStringExtra("name");
        String categoryId = ""+mIntent.getStringExtra("categoryId");
        setTitleView(R.drawable.background_title_red, name, getResources().getColor(R.color.white));
        Gson gson = new Gson();
        JsSupport support = new JsSupport();
        ClassListBean classListBean = new ClassListBean();
        classListBean.setProductName(name);
        classListBean.setCategoryId(categoryId);
        support.setJson(gson.toJson(classListBean));
        setWebView("http://api.h5.mall.example/html/listings.html",support);
    }

    public class JsSupport {
        private String mString;
        public void setJson(String json){
            this.mString = json;
        }
        @JavascriptInterface
        public String getJson(){
            return this.mString;
        }
        @JavascriptInterface
        public void setView(){
            // Posted to the UI thread because bridge methods are not called on it and the title
            // bar views must be changed there.
            runOnUiThread(() -> initTitleBar(false,false,false,false));
        }
        @JavascriptInterface
        public void openActivity(String mString){
            LogUtils.i("json:"+mString);
            HomeFragmentBean homeFragmentBean = new Gson().fromJson(mString,HomeFragmentBean.class);
            mIntent = new Intent(ClassListActivity.this, CommodityDetailsActivity.class);
            mIntent.putExtra("id",homeFragmentBean.getProductId());
            startActivityForResult(mIntent,1);
        }
        @JavascriptInterface
        public void toActivity(){
            mIntent = new Intent(ClassListActivity.this, SearchHomeActivity.class);
            startActivityForResult(mIntent,1);
        }
        @JavascriptInterface
        public void back(){
            finish();
        }
    }

    @Override
    public void right() {
        // For example, the first tap turns false into true and shows nav_icon_list_u, and a second
        // tap restores nav_icon_list_n; ListClassify is called on every tap either way.
        if(orientation){
            orientation = false;
            setRightView(R.mipmap.nav_icon_list_n);
        }else {
            orientation = true;
            setRightView(R.mipmap.nav_icon_list_u);
        }

        setWebVoid("javascript:ListClassify()");
    }

    @Override
    public void more() {
        mIntent = new Intent(ClassListActivity.this, SearchHomeActivity.class);
        startActivityForResult(mIntent,1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1 closes this page. Result 2 also closes it and forwards 2 upward.
        if (requestCode == 1 && (resultCode == 1 || resultCode == 2)) {
            if (resultCode == 2) setResult(2);
            finish();
        }
    }

}
