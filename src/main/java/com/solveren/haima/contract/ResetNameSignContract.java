package com.solveren.haima.contract;

import com.solveren.haima.DataInfo.LcPersonalInfo;

public interface ResetNameSignContract {
    interface Presenter {
        void reset(int i, String token, String name);
        void resetSign(int i, String token, String name);
    }

    interface Model{
        /**
         * Reset and resetSign share one signature and callback, so the method name alone selects
         * the operation. Both take name and sign.
         */
        void reset(int i,String token,String type,String name,String sign,LogCb logCb);
        void resetSign(int i,String token,String type,String name,String sign,LogCb logCb);
        interface LogCb{
            void onSuccess(LcPersonalInfo data);
            void onFail(String msg);
        }
    }

    interface View {
        void onUpState();
    }
}
