package com.efun.sdk.entrance.entity;

import com.efun.core.callback.EfunPayCallBack;
import com.efun.sdk.entrance.constant.EfunPayType;

import java.util.Arrays;
import java.util.List;

/** Stand-in for the Efun SDK (sign-in, billing, ads, share; not rebuilt). */
public class EfunPayEntity {

    public final List<Object> args;
    public final EfunPayCallBack callBack;

    public EfunPayEntity(EfunPayType payType, String userId, String serverCode, String roleId, String roleName, String roleLevel,
            String productName, String productId, String yuanbao, String cash, EfunPayCallBack callBack) {
        this.args = Arrays.asList(payType, userId, serverCode, roleId, roleName, roleLevel, productName, productId, yuanbao, cash);
        this.callBack = callBack;
    }
}
