/*
 * Covers a password reset. Presenter.pwd takes only phone, pwd and code. Model.pwd adds
 * country_code, type, token, account and extra, and returns LcPersonalInfo through LogNextCb. The
 * View declares no methods.
 */
package com.solveren.haima.contract;

import com.solveren.haima.DataInfo.LcPersonalInfo;

public interface ResetPwdContract {
    interface Presenter {
        void pwd(String phone, String pwd, String code);
    }

    interface Model{
        void pwd(String phone,String country_code,String pwd,String code,String type,String token,String account,String extra,LogNextCb logNextCb);
        interface LogNextCb{
            void onSuccess(LcPersonalInfo data);
            void onFail(String msg);
        }
    }



    interface View {

    }
}
