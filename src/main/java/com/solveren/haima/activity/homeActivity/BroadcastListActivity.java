/*
 * Hosts the live-streaming list page in an X5 web view with a JS bridge. initData builds JSON from
 * the logged-in buyer's id and token, or an empty bean when no one is logged in, gives it to the
 * bridge and loads the page. It then tells the bridge whether storage, camera, microphone and
 * phone-state permissions are already held. If any are missing they are requested, and the bridge
 * flag is set again when the user answers. Results from child screens launched with request code 1
 * decide whether this screen closes.
 */
package com.solveren.haima.activity.homeActivity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.solveren.haima.Cache.LitePal.BuyerLoginCache;
import com.solveren.haima.Cache.PreferenceUtil;
import com.solveren.haima.H5Bean.broad.BroadcastListBean;
import com.solveren.haima.JsSupport.JsCouponManageSupport;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseX5Activity;
import com.solveren.haima.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class BroadcastListActivity extends BaseX5Activity {

    /**
     * Shared by initData and the permission callback, which both set its permission flag.
     */
    private JsCouponManageSupport jsSupport;
    /**
     * Matches the permission answer in onRequestPermissionsResult to the request made in
     * checkPublishPermission.
     */
    private final int WRITE_PERMISSION_REQ_CODE = 100;


    @Override
    protected void initView () {
        initTitleBar ( true, true, false, false );
        setLeftView ( R.mipmap.nav_icon_return_white );
        setTitleView ( R.drawable.background_title_red, "", getResources ().getColor ( R.color.white ) );
        isBar ( false );

    }

    @Override
    protected void initData () {

        jsSupport = new JsCouponManageSupport ( BroadcastListActivity.this );
        BroadcastListBean broadcastListBean = new BroadcastListBean ();
        // When the login flag is set, at least one cached BuyerLoginCache row must exist, and only
        // the first row is used.
        if (PreferenceUtil.getLogin ( UIUtils.getContext (), "buy_login", false )) {
            List<BuyerLoginCache> userList = LitePal.findAll ( BuyerLoginCache.class );
            broadcastListBean.setUserId ( userList.get ( 0 ).getUID () );
            broadcastListBean.setToken ( userList.get ( 0 ).getToken () );
        }
        Gson gson = new Gson ();
        String json = gson.toJson ( broadcastListBean );
        jsSupport.setJson ( json );
        setWebView ( "https://h5.shop.example/html/streaming.html", jsSupport );
        // checkPublishPermission may start a permission request and return false. The final answer
        // then arrives later through onRequestPermissionsResult, which overwrites this flag.
        jsSupport.setbPermission( checkPublishPermission());
    }

    //动态获取权限，Android 6.0 新特性，一些保护权限，除了要在AndroidManifest中设置相应的权限，
    // 还要使用动的获取权限，弹出权限申请对话框

    @Override
    public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult (requestCode, permissions, grantResults);
        switch (requestCode) {
            // Other request codes get only the base class handling.
            case WRITE_PERMISSION_REQ_CODE:
                // A single denied entry makes the whole set false. Only when every entry is
                // granted is true reported, and an empty result array counts as not granted.
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        jsSupport.setbPermission ( false );
                        return;
                    }
                }
                jsSupport.setbPermission ( grantResults.length > 0 );
                break;
        }


    }


    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult (requestCode, resultCode, data);
        // Result 1 closes only this screen. Result 2 closes it and passes 2 on to its own caller,
        // so a chain of screens can close together.
        if (requestCode == 1) {
            switch (resultCode) {
                case 1:
                    finish ();
                    break;
                case 2:
                    setResult ( 2 );
                    finish ();
                    break;
            }
        }

    }

    /**
     * Returns true when no runtime request is needed: always below API 23, and otherwise only when
     * all four permissions are already granted. For example, if only CAMERA is missing, a one-item
     * request is made and the method returns false.
     */
    public  boolean checkPublishPermission(){
        // 当Android版本大于等于23时，需要动态申请权限
        if(Build.VERSION.SDK_INT >= 23){
            List<String> permissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission ( this, Manifest.permission.WRITE_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED) {
                permissions.add( Manifest.permission.WRITE_EXTERNAL_STORAGE );

            }

            if (ActivityCompat.checkSelfPermission ( this, Manifest.permission.CAMERA ) != PackageManager.PERMISSION_GRANTED){
                permissions.add( Manifest.permission.CAMERA );
            }

            if (ActivityCompat.checkSelfPermission ( this, Manifest.permission.RECORD_AUDIO ) != PackageManager.PERMISSION_GRANTED) {
                permissions.add( Manifest.permission.RECORD_AUDIO );

            }

            if (ActivityCompat.checkSelfPermission ( this, Manifest.permission.READ_PHONE_STATE ) != PackageManager.PERMISSION_GRANTED) {
                permissions.add( Manifest.permission.READ_PHONE_STATE );

            }
            // All missing permissions are asked for in one dialog under the same request code.
            if (permissions.size() != 0){
                ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), WRITE_PERMISSION_REQ_CODE);
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

}
