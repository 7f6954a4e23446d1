/*
 * Covers phone registration and a language lookup. Model.register keeps the same parameter order
 * as Presenter.Register, with the callback added at the end. getLanguage reports GetCodeInfo
 * through LogLanguage and registration reports ValidateCodeInfo. The View has a single Success
 * hook.
 */
package com.solveren.haima.contract;

import com.solveren.haima.DataInfo.GetCodeInfo;
import com.solveren.haima.DataInfo.ValidateCodeInfo;

public interface PhoneCheckContract {
    interface Presenter {
        void Register(int type, String account, String pwd, String nickName, String code, String parent);
        void back();
        void getLanguage(String type, String code);
    }

    interface Model {
        void register(int type, String account, String pwd, String nickName, String code, String parent, Register register);
        void getLanguage(String type,String code,LogLanguage logLanguage);

        interface LogLanguage{
            void onSuccess(GetCodeInfo data);
            void onFail(String msg);
        }

        interface Register{
            void onSuccess(ValidateCodeInfo data);
            void onFail(String msg);
        }
    }


    interface View{
        void Success();

    }
}
