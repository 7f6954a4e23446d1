package com.solveren.haima.Fragment.FragmentHome;

import com.solveren.haima.Fragment.BaseX5Fragment;
import com.solveren.haima.JsSupport.JsClassSupport;

/**
 * 分类: H5 category page.
 */
public class ClassFragment extends BaseX5Fragment {

    private static final String URL = "https://api.h5.mall.example/html/classify.html";

    private JsClassSupport jsSupport;

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        jsSupport = new JsClassSupport(getActivity());
        setWebView(URL, jsSupport);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads on reshow while the page has not reported that it loaded.
        if (!hidden && jsSupport != null && jsSupport.getStart().equals("0")) {
            setWebVoid(URL);
        }
    }
}
