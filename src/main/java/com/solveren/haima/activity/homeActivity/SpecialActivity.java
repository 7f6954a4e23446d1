/*
 * Opens one of three promotion pages in an X5 web view, chosen by the "state" extra: "1" loads
 * navigation, "2" loads meeting, and anything else loads the flash-sale page. The "json" extra is
 * parsed into a SpecialBean, and the cached buyer's id and token are added when someone is logged
 * in. The JSON is then serialized again and given to a JS bridge. A right title-bar button opens a
 * MyPop popup, and child results with request code 1 can close this screen.
 */
package com.solveren.haima.activity.homeActivity;

import android.content.Intent;

import com.google.gson.Gson;
import com.solveren.haima.Cache.LitePal.BuyerLoginCache;
import com.solveren.haima.Cache.PreferenceUtil;
import com.solveren.haima.H5Bean.home.SpecialBean;
import com.solveren.haima.JsSupport.JsCommoditySupport;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseX5Activity;
import com.solveren.haima.util.UIUtils;
import com.solveren.haima.view.MyPop;

import java.util.List;

import org.litepal.LitePal;

public class SpecialActivity extends BaseX5Activity implements BaseX5Activity.RightInterface{

    @Override
    protected void initView() {
        initTitleBar ( true, true, true, false );
        setLeftView ( R.mipmap.nav_icon_return_white );
        setRightView ( R.mipmap.nav_icon_more_w );
            // Registers this activity as the right-button handler, so right() runs when that
            // button is clicked.
            setRightInterface ( this );

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Adding the value to "" turns a missing extra into the text "null", so equals never sees
        // null and a missing state falls into the flash-sale branch.
        String state = "" +intent.getStringExtra("state");
        String json = "" + intent.getStringExtra("json");
        Gson gson = new Gson ();
        JsCommoditySupport jsSupport = new JsCommoditySupport(SpecialActivity.this);

        // Any fields in the caller's JSON pass through unchanged; only UID and token are
        // overwritten below, and only when someone is logged in.
        SpecialBean specialBean = gson.fromJson ( json, SpecialBean.class );

        if (PreferenceUtil.getLogin(UIUtils.getContext(), "buy_login", false)) {
            List<BuyerLoginCache> userList = LitePal.findAll(BuyerLoginCache.class);
            specialBean.setUID(userList.get(0).getUID());
            specialBean.setToken(userList.get(0).getToken());
        }

        String params = gson.toJson ( specialBean );
        jsSupport.setJson ( params );

        // For states 1 and 2 the title comes from the bean, while the default page uses a fixed
        // title.
        if (state.equals ( "1" )){
            setTitleView ( R.drawable.background_title_red, specialBean.getNaviationName (), getResources ().getColor ( R.color.white )  );
            //小导航 navigation

            setWebView("https://h5.shop.example/html/navigation.html",jsSupport);
        }else if (state.equals ( "2" ) ){
            setTitleView ( R.drawable.background_title_red, specialBean.getPossessName(), getResources ().getColor ( R.color.white )  );
            //一键占有 meeting
            setWebView("https://h5.shop.example/html/meeting.html",jsSupport);
        }else {
            setTitleView ( R.drawable.background_title_red, "限时抢购", getResources ().getColor ( R.color.white ) );
            //限时抢购
            setWebView("https://h5.shop.example/html/special.html",jsSupport);
        }


    }

    @Override
    public void right() {
        // A new popup is built on every click.
        MyPop pop = new MyPop(SpecialActivity.this,SpecialActivity.this,getTvRight());
        pop.startPop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1){
            // Result 1 only closes this screen. Result 2 also passes 2 on to this screen's caller.
            switch (resultCode){
                case 1:
                    finish();
                    break;
                case 2:
                    setResult(2);
                    finish();
                    break;
            }
        }

    }
}
