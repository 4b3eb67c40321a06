package com.efun.sdk.entrance.entity;

import java.util.Arrays;
import java.util.List;

/** Stand-in for the Efun SDK (sign-in, billing, ads, share; not rebuilt). */
public class EfunPlatformEntity {

    public final List<Object> args;

    public EfunPlatformEntity(int type, String userId, String serverCode, String roleId, String roleName, String roleLevel, String remark) {
        this.args = Arrays.asList(type, userId, serverCode, roleId, roleName, roleLevel, remark);
    }
}
