/*
 * Declares the roles for an address list screen: it loads the user's addresses, deletes one, and
 * marks one as default.
 */
package com.solveren.haima.contract;

import com.solveren.haima.DataInfo.ResultInfo;
import com.solveren.haima.adapter.Bean.MyAddressBean;

public interface AddressHomeContract {
    interface View{
        void success(MyAddressBean data);
    }

    interface Presenter{
        void getList();

        /**
         * addressId is a boxed Integer and can therefore be null, while isDefault is a plain int
         * flag.
         */
        void delete(Integer addressId);
        void setDefaultAddress(Integer addressId, int isDefault);
    }

    interface Model{
        void getList(long userId,String token,LogCb cb);
        void delete(Integer addressId ,String token , LogDelete logDelete);

        void setDefaultAddress(String token, long userId, Integer addressId, int isDefault,
                               LogDelete logDelete);
        interface LogCb{
            void onSuccess(MyAddressBean data);

            void onFail(String msg);
        }

        /**
         * Delete and set-default share this callback, and each returns a ResultInfo.
         */
        interface LogDelete{
            void onSuccess(ResultInfo data);

            void onFail(String msg);
        }
    }
}
