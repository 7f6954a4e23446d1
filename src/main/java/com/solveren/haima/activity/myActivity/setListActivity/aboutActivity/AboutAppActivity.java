/*
 * Shows the about screen: a header with the app version sits above a list of three document rows.
 * A tap on a row opens the matching page in AgreementActivity with a title and a page address.
 * initListener uses the adapter built in initData, so initData must run first.
 */
package com.solveren.haima.activity.myActivity.setListActivity.aboutActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNetActivity;
import com.solveren.haima.adapter.Bean.AboutAppBean;
import com.solveren.haima.adapter.MyHomeAdapter.AboutAppAdapter;
import com.solveren.haima.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class AboutAppActivity extends BaseNetActivity {
    private AboutAppAdapter mAdapter;


    /**
     * Row labels. Their order must match the cases in initListener, which choose the page by
     * position.
     */
    private final String[] mTitle=new String[]{"海马介绍","隐私权规则","服务条款"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_app);
    }

    @Override
    protected void initView() {

        initTitleBar(true, true, false);
        //左侧按钮
        setLeftView(R.mipmap.nav_return);
        setTitleView(R.drawable.background_title_white, getResources().getString(R.string.about_app), getResources().getColor(R.color.seller_text));
    }

    @Override
    protected void initData() {
        RecyclerView recyclerView=findViewById(R.id.rv_setting);
        List<AboutAppBean> aboutAppBeans=new ArrayList<>();

        // The adapter receives the list before it is filled. The rows are added before the adapter
        // is attached to the RecyclerView.
        mAdapter=new AboutAppAdapter(R.layout.about_app_item,aboutAppBeans);
        for (String aMTitle : mTitle) {
            aboutAppBeans.add(new AboutAppBean(aMTitle));
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The header is inflated on its own and added to the adapter, so it shows above the three
        // rows. Its version text uses the "v." argument, where the settings row uses "v".
        View head= UIUtils.inflate(R.layout.about_app_head);
        TextView tv=head.findViewById(R.id.tv_version);
        tv.setText(UIUtils.getVerName(UIUtils.getContext(),"v."));
        mAdapter.addHeaderView(head);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        // Positions 0, 1 and 2 follow mTitle order. Each case passes its own title text and page
        // address, and any other position is ignored.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (position){
                case 0:
                    AgreementActivity.startActivityForResult(this,"平台介绍","http://api.h5.example/html/zintroduce.html");
                    break;
                case 1:
                    AgreementActivity.startActivityForResult(this,"隐私权规则","http://api.h5.example/html/zprivacypolicy.html");
                    break;
                case 2:
                    AgreementActivity.startActivityForResult(this,"服务条款","http://api.h5.example/html/zservicecontract.html");
                    break;
                default:
                    break;
            }
        });
    }
}
