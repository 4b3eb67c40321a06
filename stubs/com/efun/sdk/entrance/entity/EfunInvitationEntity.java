package com.efun.sdk.entrance.entity;

import com.efun.sdk.callback.EfunInviteCallBack;
import com.efun.sdk.entrance.constant.EfunInvitationType;

import java.util.Arrays;
import java.util.List;

/** Stand-in for the Efun SDK (sign-in, billing, ads, share; not rebuilt). */
public class EfunInvitationEntity {

    public final List<Object> args;
    public final EfunInviteCallBack callBack;

    public EfunInvitationEntity(EfunInvitationType type, String userId, String serverCode, String roleId, String roleName, String roleLevel,
            String remark, EfunInviteCallBack callBack) {
        this.args = Arrays.asList(type, userId, serverCode, roleId, roleName, roleLevel, remark);
        this.callBack = callBack;
    }
}
