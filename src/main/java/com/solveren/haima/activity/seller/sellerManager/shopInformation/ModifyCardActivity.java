/*
 * Edits the shop's card images. A ModifyCardPresenter fills the ZzImageBox by calling upImage, the
 * user adds pictures through the presenter or deletes them in the box, and Save hands the
 * presenter the new local files plus a comma-separated list of server images to remove. mPaths
 * mirrors the box position for position, so every add and remove touches both. isKeep and the
 * progress bar mark a save in progress until the presenter calls complete.
 */
package com.solveren.haima.activity.seller.sellerManager.shopInformation;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solveren.haima.Model.ModifyCardModel;
import com.solveren.haima.Presenter.ModifyCardPresenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNormalActivity;
import com.solveren.haima.contract.ModifyCardContract;
import com.solveren.haima.util.StringUtils;
import com.solveren.haima.util.UIUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.zhouzhuo.zzimagebox.ZzImageBox;

/**
 *
 * 修改店铺名片
 */

public class ModifyCardActivity extends BaseNormalActivity implements ModifyCardContract.View {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_keep)
    TextView mTvKeep;
    @BindView(R.id.image_box)
    ZzImageBox mImageBox;
    @BindView(R.id.pb_loading)
    ProgressBar mProgressBar;
    //选择的图片列表
    private ArrayList<String> mPaths;
    //要删除的图片
    private String mDelete;

    private ModifyCardPresenter mPresenter;

    /**
     * Cleared when Save starts and set again only in complete, so further Save taps do nothing
     * until the presenter reports back.
     */
    private boolean isKeep = true;

    @Override
    protected void initData() {
        mPaths = new ArrayList<>();

        WeakReference<ModifyCardActivity> activityWeakReference = new WeakReference<>(this);
        // The weak reference is read back at once, so the presenter receives this activity itself
        // as both its first and third argument.
        mPresenter = new ModifyCardPresenter(activityWeakReference.get(),new ModifyCardModel(),activityWeakReference.get());

        mPresenter.initView();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.modify_card;
    }

    @Override
    protected void initListener() {

        //在线以及带默认的加载方法
        mImageBox.setOnlineImageLoader((imageView, url) ->
                        Glide.with(UIUtils.getContext())
                                .load(url)
                                .apply(new RequestOptions()
                                        .error(R.mipmap.all_bg_fail))
                                .into(imageView)
        );

        mImageBox.setOnImageClickListener(new ZzImageBox.OnImageClickListener() {
            @Override
            public void onImageClick(int position, String title, String url, int viewId, ImageView imageView) {

            }

            @Override
            public void onDeleteClick(int position, String URl, String title, int viewId) {
                if (mPaths.get(position).contains("http://")) {
                    if (StringUtils.isEmpty(mDelete)) {
                        mDelete = mPaths.get(position);
                    } else
                        mDelete += "," + mPaths.get(position);
                }
                // The list entry and the box image are removed at the same position, so the two
                // stay aligned for later deletes.
                mPaths.remove(position);
                mImageBox.removeImage(position);
            }

            @Override
            public void onAddClick() {
                // Passes the number of free slots out of four, e.g. three images leave room for 1.
                mPresenter.addClick(4 - mPaths.size());
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter sees every activity result after the base class has handled it.
        mPresenter.onActivityResult(requestCode,resultCode,data);

    }

    @OnClick({R.id.iv_back, R.id.tv_keep})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_keep:
                if (isKeep) {
                    isKeep = false;
                    //提交
                    mProgressBar.setVisibility(View.VISIBLE);
                    List<File> files = new ArrayList<>();
                    for (String path : mPaths) {
                        if (!path.contains("http://")) {
                            File file = new File(path);
                            files.add(file);
                        }
                    }

                    // mDelete is still null here when no server image was removed.
                    mPresenter.sendCards(files,mDelete);
                }

                break;
        }
    }

    @Override
    public void complete() {
        // Re-enables Save and hides the progress bar; until this runs, Save taps are ignored.
        isKeep=true;
        mProgressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void upImage(String url,boolean isLocal) {
        // The path is appended to mPaths alongside the image added to the box; isLocal chooses
        // between loading from a file path and loading through the online loader set in
        // initListener.
        mPaths.add(url);

        if (isLocal)
            mImageBox.addImage(url);
        else mImageBox.addImageOnline(url);
    }

}
