/*
 * Runs the search home screen. It sends product-name and hot-list requests to SearchHomeModel and
 * passes replies with code 900 to the view. It keeps the search history as SearchHistoryCache rows
 * through LitePal, which add, delete and getHistory work on directly. getHistory refills one list
 * field, so the view gets the same list instance on every call. activityResult closes the screen
 * when the page it opened with request code 1 reports result 1 or 2.
 */
package com.solveren.haima.Presenter;

import android.app.Activity;
import android.content.Intent;

import com.solveren.haima.Cache.LitePal.SearchHistoryCache;
import com.solveren.haima.DataInfo.GetHotListInfo;
import com.solveren.haima.DataInfo.SearchListInfo;
import com.solveren.haima.Model.SearchHomeModel;
import com.solveren.haima.contract.SearchHomeContract;
import com.solveren.haima.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class SearchHomePresenter implements SearchHomeContract.Presenter{
    private final SearchHomeContract.View mView;
    private final SearchHomeModel mModel;
    /**
     * Reused buffer for getHistory. It is cleared before each refill so repeated calls don't stack
     * up copies.
     */
    private final List<SearchHistoryCache> data;
    public SearchHomePresenter(SearchHomeContract.View view, SearchHomeModel model) {
        this.mView = view;
        this.mModel = model;
        this.data = new ArrayList<>();
    }

    @Override
    public void getList(String productName) {
        mModel.getList(productName, new SearchHomeContract.Model.LogCb() {
            @Override
            public void onSuccess(SearchListInfo searchListInfo) {
                // Only code 900 reaches the view. Any other code is dropped without a log or
                // message.
                if(searchListInfo.getCode()==900){
                    mView.success(searchListInfo);
                }
            }

            @Override
            public void onFail(String msg) {
                LogUtils.i("fail:"+msg);
            }
        });
    }

    @Override
    public void getHotList() {
        mModel.getHotList(new SearchHomeContract.Model.LogHot() {
            @Override
            public void onSuccess(GetHotListInfo hotListInfo) {
                if(hotListInfo.getCode()==900){
                    mView.getHotList(hotListInfo.getData());
                }
            }

            @Override
            public void onFail(String msg) {
                LogUtils.i("fail:"+msg);
            }
        });
    }

    @Override
    public void add(String start) {
        // All saved terms are read first so the new term can be de-duplicated and the list capped
        // before it is saved.
        List<SearchHistoryCache> cacheList = LitePal.findAll(SearchHistoryCache.class);

            // If 20 or more rows remain after that, every row sharing the text of the first row
            // findAll returned is also removed. Example: with 20 saved terms and a new term, the
            // first row goes and the new one is saved, leaving 20.
            if (cacheList.size()>19){
                // Any earlier row with the same text is removed, so each term is stored once and
                // the row saved below is the latest one for it.
                for (int i = 0; i <cacheList.size() ; i++) {
                    if (cacheList.get(i).getCommodity().equals(start)){
                        cacheList.get(i).delete();
                    }
                }
                // The table is counted again because the loop above may already have brought it
                // under the cap.
                if (LitePal.count(SearchHistoryCache.class)>19){
                    LitePal.deleteAll(SearchHistoryCache.class,"commodity = ?",cacheList.get(0).getCommodity());
                }
            }else {
                for (int i = 0; i <cacheList.size() ; i++) {
                    if (cacheList.get(i).getCommodity().equals(start)){
                        cacheList.get(i).delete();
                    }
                }
            }
        // Saving last makes the new term the most recently inserted row.
        SearchHistoryCache cache = new SearchHistoryCache();
        cache.setCommodity(start);
        cache.save();
    }

    @Override
    public void delete(boolean isList, String id) {
        // When isList is true the whole history is wiped. Otherwise id is matched against the
        // commodity text, so every row with that text goes.
        if (isList){
            int count = LitePal.count(SearchHistoryCache.class);
            if (count>0){
                LitePal.deleteAll(SearchHistoryCache.class);
            }
        }else {
            LitePal.deleteAll(SearchHistoryCache.class,"commodity = ?",id);
        }
    }

    @Override
    public void getHistory() {
        data.clear();
        List<SearchHistoryCache> historyList = LitePal.findAll(SearchHistoryCache.class);

            // The loop walks backwards, so the view gets the rows in reverse of the order findAll
            // returned them. Each entry copies only the commodity text into a new object.
            for (int i = historyList.size()-1; i >-1; i--) {
                SearchHistoryCache cache = new SearchHistoryCache();
                cache.setCommodity(historyList.get(i).getCommodity());
                data.add(cache);
            }

        mView.getHistory(data);
    }

    @Override
    public void activityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled. Result 2 is passed on to this screen's own caller before
        // finishing, result 1 just finishes, and other codes leave the screen open.
        if (requestCode==1){
            if (resultCode==1){
                activity.finish();
            }else if (resultCode==2){
                activity.setResult(2);
                activity.finish();
            }
        }
    }
}
