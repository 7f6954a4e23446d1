/*
 * Covers email verification and registration: send a code to an account, check that code, then
 * register. SendCode and EmailCheck both deliver GetCodeInfo, while Register delivers
 * ValidateCodeInfo. The View has separate SendSuccess and CheckSuccess hooks for the first two
 * steps.
 */
package com.solveren.haima.contract;

import com.solveren.haima.DataInfo.GetCodeInfo;
import com.solveren.haima.DataInfo.ValidateCodeInfo;

public interface EmailCheckContract {
    interface Presenter {
        void send(String account);
        void check(String account, String code);
        void Register(String account, String pwd, String code, String parent, String currency, String name, String country);
        void back();
    }

    interface Model{
        void send(String account,SendCode sendCode);
        void check(String account,String code,EmailCheck emailCheck);
        /**
         * The parameter order matches Presenter.Register, with the callback added at the end. Only
         * the capitalization of the method name differs.
         */
        void register(String account, String pwd, String code, String parent, String currency, String name, String country, Register register);

        interface SendCode {
            void onSuccess(GetCodeInfo data);
            void onFail(String msg);
        }

        interface EmailCheck{
            void onSuccess(GetCodeInfo data);
            void onFail(String msg);
        }

        interface Register{
            void onSuccess(ValidateCodeInfo data);
            void onFail(String msg);
        }
    }

    interface View{
        void SendSuccess();
        void CheckSuccess();
    }
}
