package com.solveren.haima.contract;

import com.solveren.haima.DataInfo.LcPersonalInfo;

public interface ResetNameSignContract {
    interface Presenter {
        void reset(int uid, String name, String token);
        void resetSign(int uid, String sign, String token);
    }

    interface Model{
        /**
         * Reset and resetSign share one signature and callback, so the method name alone selects
         * the operation. Both take the new text, the token and the device's IMEI and Android ID.
         */
        void reset(int uid,String name,String token,String imei,String androidId,LogCb logCb);
        void resetSign(int uid,String sign,String token,String imei,String androidId,LogCb logCb);
        interface LogCb{
            void onSuccess(LcPersonalInfo data);
            void onFail(String msg);
        }
    }

    interface View {
        void onUpState();
    }
}
