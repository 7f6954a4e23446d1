/*
 * Collects evidence for a trade authentication request and submits it: purchase images, sales
 * images, an on-site video and a promise video. Pickers are launched with request code 1.
 * onActivityResult files the returned paths by result code (200 for images, 408 for video) and by
 * the type extra. register validates everything, then chains the work through mHandler. It
 * compresses the on-site video to mScene and, on success, posts 1 to compress the promise video to
 * mTrcVideo. That success posts 2, which sends both compressed paths with the image lists to the
 * model.
 */
package com.solveren.haima.Presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.DataInfo.GetCodeInfo;
import com.solveren.haima.Model.TradeAuthenticationModel;
import com.solveren.haima.R;
import com.solveren.haima.activity.mainHome.PhotoActivity;
import com.solveren.haima.activity.toolActivity.VideoActivity;
import com.solveren.haima.contract.TradeAuthenticationContract;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.StringUtils;
import com.solveren.haima.util.TimeUtils;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;
import com.solveren.haima.view.dialog.LoadingDialog;
import com.vincent.videocompressor.VideoCompress;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class TradeAuthenticationPresenter implements TradeAuthenticationContract.Presenter {

    //View和Model层
    private final TradeAuthenticationContract.View mView;
    private TradeAuthenticationModel mModel;
    /**
     * Holds the paths from the latest picker result and is replaced on each result; its items are
     * copied into purchasing or sales by addAll.
     */
    private ArrayList<String> mMPaths;
    private Intent mIntent;
    //require
    private List<String> purchasing; //采购 URL
    private List<String> sales; //销售 URL
    private String scene; //现场采购 URL
    /**
     * Fixed output path for the compressed on-site video; each submission overwrites it, and this
     * path, not scene, is what gets uploaded.
     */
    String mScene = Environment.getExternalStorageDirectory().getPath()+"/HaiMa/AuthenticationVideo/scene.mp4";
    private String trcVideo; //视频承诺 URL
    /**
     * Fixed output path for the compressed promise video; like mScene, this is the file sent to
     * the model, not trcVideo.
     */
    String mTrcVideo = Environment.getExternalStorageDirectory().getPath()+"/HaiMa/AuthenticationVideo/trcVideo.mp4";

    private final Activity mActivity;
    private final LoadingDialog mDialog;
    private long mId;
    private String token;
    /**
     * Runs the later steps of the upload chain. what 1 compresses the promise video after the
     * on-site one succeeded, and what 2 sends the request. Returning false lets
     * Handler.handleMessage run as well.
     */
    private final Handler mHandler = new Handler(message -> {
        switch (message.what){
            case 1:
                compressVideo(trcVideo,mTrcVideo,2);
                break;

            case 2:
                // The request uses mId and token from the first cached seller row, the two image
                // lists, and the compressed video files.
                mModel.register(token,mId,purchasing,sales,mScene,mTrcVideo,new TradeAuthenticationContract.Model.LogCb() {
                    @Override
                    public void onSuccess(GetCodeInfo getCodeInfo) {
                        mDialog.dismiss();
                        // A 900 code means the request was accepted: result code 2 is set before
                        // finish so the calling activity can see a submission happened. Any other
                        // code shows the server message and the activity stays open.
                        if (getCodeInfo.getCode() == 900){
                            ToastUtil.showToast("已成功提交审核");
                            mActivity.setResult(2);
                            mActivity.finish();
                        }else{
                            ToastUtil.showToast(getCodeInfo.getMsg());
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        mDialog.dismiss();
                        ToastUtil.showToast(message);
                    }
                });
                break;

        }

        return false;
    });

    public TradeAuthenticationPresenter(TradeAuthenticationContract.View view,
                                        TradeAuthenticationModel model,
                                        Activity activity) {
        //初始化View和Model层
        mView = view;
        mModel = model;
        // Only the first cached seller row is used, for mId and token, so the list must not be
        // empty here.
        List<SellerShopCache> list = LitePal.findAll(SellerShopCache.class);
        mActivity = activity;
        mIntent = new Intent();
        mMPaths = new ArrayList<>();
        purchasing = new ArrayList<>();
        sales = new ArrayList<>();
        mId = list.get(0).getMid();
        token = list.get(0).getToken();
        mDialog = new LoadingDialog(activity, R.style.dialog_custom, "视频较大请耐心等待，上传中...");
    }

    /**
     * 申请贸易权限认证
     */
    @Override
    public void register() {
        // The checks run in this order and stop at the first failure, so the user sees one toast
        // at a time and nothing is compressed until all pass.
        if (purchasing.size() == 0) {
            ToastUtil.showToast("采购凭证不能为空！");
            return;
        }
        if (sales.size() == 0) {
            ToastUtil.showToast("销售凭证不能为空！");
            return;
        }
        if (StringUtils.isEmpty(scene)){
            ToastUtil.showToast("现场采购凭证不能为空！");
            return;
        }
        // getPlayTime is called separately for each bound. An on-site video must fall between 60
        // and 300 inclusive, e.g. 45 fails this check and 320 fails the next.
        if (com.solveren.haima.util.TimeUtils.getPlayTime(scene) < 60){
            ToastUtil.showToast("现场采购视频不能少于60秒！");
            return;
        }
        if (com.solveren.haima.util.TimeUtils.getPlayTime(scene) > 300){
            ToastUtil.showToast("现场采购视频过大，上传失败！");
            return;
        }
        if (StringUtils.isEmpty(trcVideo)){
            ToastUtil.showToast("视频承诺不能为空！");
            return;
        }
        // The promise video has only an upper bound of 300; no minimum is checked.
        if (com.solveren.haima.util.TimeUtils.getPlayTime(trcVideo) > 300){
            ToastUtil.showToast("承诺视频过大，上传失败！");
            return;
        }
        // The dialog stays up through both compressions and the upload. A failed compression or
        // the register callbacks dismiss it.
        mDialog.show();
        // Starts the chain with type 1, whose compression success posts what 1 to continue with
        // the promise video.
        compressVideo(scene,mScene,1);
    }
    /**
     * 点击事件跳转
     * @param id            View的ID
     * @param type          添加图片的类型值
     */
    @Override
    public void initClick(int id,String type) {
        switch (id){
            case R.id.iv_purchasing :
                // The picker is asked for at most 4 minus the images already held, e.g. one
                // purchase image held leaves a count of 3.
                startPhoto(type,4 - purchasing.size());
                break;
            case R.id.iv_sales :
                startPhoto(type,4 - sales.size());
                break;
            case R.id.iv_buy :
            case R.id.iv_promise :
                // Both video buttons open the same picker with count 1; the type argument decides
                // which slot onActivityResult fills.
                startVideo(type);
                break;
        }
    }
    /**
     *
     * @param requestCode   跳转的标识
     * @param resultCode    返回的标识
     * @param data          intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every picker uses request code 1, so results are told apart by resultCode: 200 for
        // images and 408 for videos.
        if (requestCode != 1 || data == null){
            return;
        }
        switch(resultCode){
            case 200:
                mMPaths = data.getStringArrayListExtra("paths");
                // Appending an empty string turns a missing type extra into "null", which matches
                // no case instead of making the String switch throw.
                String type = data.getStringExtra("type")+"";
                if (mMPaths != null && mMPaths.size()>0){
                    switch (type){
                        case "1":
                            purchasing.addAll(mMPaths);
                            break;
                        case "2":
                            sales.addAll(mMPaths);
                            break;
                    }
                    // The view is updated even for a type other than "1" or "2", though no list
                    // changes in that case.
                    mView.upItem(mMPaths,type);
                }
                break;
            case 408:
                mMPaths = data.getStringArrayListExtra("paths");
                String vType = data.getStringExtra("type")+"";
                if (mMPaths != null && mMPaths.size()>0){
                    switch (vType){
                        case "1":
                            // A newly picked video replaces the earlier one for that slot.
                            scene = mMPaths.get(0);
                            break;
                        case "2":
                            trcVideo = mMPaths.get(0);
                            break;
                    }
                    // A thumbnail of the picked video goes to the view, along with the type, so
                    // the matching slot's icon is updated.
                    Bitmap pathIcon = ThumbnailUtils.createVideoThumbnail(mMPaths.get(0), 3);
                    mView.upIcon(pathIcon,vType);
                }
                break;
            default:
                break;
        }
    }
    /**
     * 删除图片
     * @param position          删除位置
     * @param str               删除类型
     */
    @Override
    public void deleteImage(int position, String str) {
        switch (str){
            case "1":
                // Positions at or past the end of the list are ignored, so an index the list no
                // longer holds changes nothing.
                if (position < purchasing.size()){
                    purchasing.remove(position);
                }
                break;
            case "2":
                if (position < sales.size()){
                    sales.remove(position);
                }
                break;
        }
    }

    /**
     * 启动图片选择的Activity
     * @param type          图片类型
     * @param number        最大可选数量
     */
    private void startPhoto(String type,int number){
        mIntent = new Intent(mActivity,PhotoActivity.class);
        mIntent.putExtra("type",type);
        mIntent.putExtra("count",number);
        mIntent.putExtra("path","/HaiMa/AuthenticationImage");
        // Characters at indices 11 to 18 of UIUtils.getTIME() prefix the suggested file name.
        mIntent.putExtra("name", UIUtils.getTIME().substring(11,19)+ "icon.jpg");
        mActivity.startActivityForResult(mIntent,1);
    }
    /**
     * 启动视频选择的Activity
     * @param type          视频类型
     */
    private void startVideo(String type){
        mIntent = new Intent(mActivity, VideoActivity.class);
        mIntent.putExtra("type",type);
        mIntent.putExtra("count",1);
        mIntent.putExtra("path","/HaiMa/AuthenticationVideo");
        mIntent.putExtra("name", UIUtils.getTIME().substring(11,19)+ "video.mp4");
        // Request code 1 matches the check at the start of onActivityResult, which drops any other
        // code.
        mActivity.startActivityForResult(mIntent,1);
    }

    /**
     * 压缩
     * @param source            读取文件路径
     * @param desc              保存文件路径
     * @param type              判断类型
     */
    private void compressVideo(String source,String desc,int type){
        // Only types 1 and 2 post a message. On failure nothing is posted, so the chain stops
        // and the dialog is dismissed.
        VideoCompress.compressVideoLow(source, desc, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {
                // Taking the message from mHandler ties it to that handler, so sendMessage
                // delivers it to the switch above.
                Message message = mHandler.obtainMessage();
                if (type == 1){
                    message.what = 1;
                    mHandler.sendMessage(message);
                }else if (type == 2){
                    message.what = 2;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onFail() {
                LogUtils.i("onFail");
                // After a failure the user must tap register again, which validates again and
                // restarts from the on-site video.
                mDialog.dismiss();
                ToastUtil.showToast("视频压缩失败，请重试！");
            }

            @Override
            public void onProgress(float percent) {

            }
        });
    }
}
