/*
 * Sends an overseas verification application: personal, bank, licence and company details plus a
 * set of photos go to HttpEngine.postAuthentication in one request. Licence dates are converted to
 * numbers first. The photos are packed into a FORM multipart body whose parts become the list
 * argument. The reply is relayed to the callback as onSuccess when non-null and as the server-busy
 * message otherwise.
 */
package com.solveren.haima.Model;

import com.solveren.haima.DataInfo.GetCodeInfo;
import com.solveren.haima.R;
import com.solveren.haima.contract.OverseasAuthenticationContract;
import com.solveren.haima.retrofit.HttpEngine;
import com.solveren.haima.util.LogUtils;
import com.solveren.haima.util.TimeUtils;
import com.solveren.haima.util.UIUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;

public class OverseasAuthenticationModel implements OverseasAuthenticationContract.Model {
    @Override
    public void register(String token, long appUserId, String realName, String mCidNumber, String mobile, String mBankCard,
                         String mBankName,int bloodType, int major, int isExpire, String mLicenceStartDate, String mLicenceEndDate, int mCategory,
                         String companyName, String companyAddress, String companyMobile, String remark,
                         String frontPicUrl, String mLicencePicUrlFront, String reverseSidePicUrl,String rpPath,String rpPath2,
                         List<String> workPicturePaths,final LogCb callBack) {
        List<MultipartBody.Part> list=new ArrayList<>();
        // Both dates stay 0 unless isExpire is 2; in any other case the start and end strings are
        // ignored and 0 is sent for each.
        long mlicenceStartDateLong=0;
        long mLicenceEndDateLong=0;
        if (isExpire==2){
            // TimeUtils.getAuthenticationData turns each date string into the long value that is
            // sent to the server.
            mlicenceStartDateLong= TimeUtils.getAuthenticationData(mLicenceStartDate);
            mLicenceEndDateLong= TimeUtils.getAuthenticationData(mLicenceEndDate);
        }
        MultipartBody multipartBody;
        // Unlike NameAuthenticationModel, no path is checked: every fixed picture is added, and a
        // null path makes new File throw NullPointerException before any request.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        //正面
        File file2 = new File(frontPicUrl);
        // Creating the body does not read the file; a path that does not exist fails only later,
        // when the request body is written.
        RequestBody requestBody_a = RequestBody.create(file2, MediaType.parse("multipart/form-data"));
        builder.addFormDataPart("mIdcardPicUrlHead", file2.getName(), requestBody_a);
        //健康证件
        File file3 = new File(mLicencePicUrlFront);
        RequestBody requestBody3 = RequestBody.create(file3, MediaType.parse("multipart/form-data"));
        builder.addFormDataPart("mLicencePicUrlFront", file3.getName(), requestBody3);
        //反面
        File file4 = new File(reverseSidePicUrl);
        RequestBody requestBody4 = RequestBody.create(file4, MediaType.parse("multipart/form-data"));
        // The reverse ID side uses the field name "back", the same name NameAuthenticationModel
        // uses, while the other fixed pictures use their own m-prefixed names.
        builder.addFormDataPart("back", file4.getName(), requestBody4);
        //人脸
        File file5 = new File(rpPath);
        RequestBody requestBody5 = RequestBody.create(file5, MediaType.parse("multipart/form-data"));
        // Two face pictures are sent, under mRpUrl and mRpUrl2, taken from rpPath and rpPath2.
        builder.addFormDataPart("mRpUrl", file5.getName(), requestBody5);
        File file6 = new File(rpPath2);
        RequestBody requestBody6 = RequestBody.create(file6, MediaType.parse("multipart/form-data"));
        builder.addFormDataPart("mRpUrl2", file6.getName(), requestBody6);
        //工作证件
        for(int i=0;i<workPicturePaths.size();i++){
            // Each work picture becomes its own part under the repeated field name workPicture, in
            // list order; an empty list adds none, while a null list throws NullPointerException.
            File file10 = new File(workPicturePaths.get(i));
            RequestBody requestBody10 = RequestBody.create(file10, MediaType.parse("multipart/form-data"));
            builder.addFormDataPart("workPicture", file10.getName(), requestBody10);
        }
        multipartBody = builder.build();
        // The parts keep insertion order: ID front, licence, ID back, the two face pictures, then
        // the work pictures.
        list = multipartBody.parts();
        // The dates go out as the converted longs, not as the original strings.
        HttpEngine.postAuthentication(token,appUserId,realName,mCidNumber,mobile,
                mBankCard,mBankName,bloodType,major,isExpire,mlicenceStartDateLong,mLicenceEndDateLong,mCategory,
                companyName,companyAddress,companyMobile,remark,list,new Observer<GetCodeInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        LogUtils.i("e:" + e.getMessage());
                        if (callBack != null) {
                            callBack.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                        }
                    }

                    @Override
                    public void onNext(GetCodeInfo getCodeInfo) {
                        UIUtils.getGSonString(getCodeInfo);
                        if (getCodeInfo!= null) {
                            callBack.onSuccess(getCodeInfo);
                        } else {
                            callBack.onFail(UIUtils.getContext().getResources().getString(R.string.server_busy));
                        }

                    }
                });
    }

}
