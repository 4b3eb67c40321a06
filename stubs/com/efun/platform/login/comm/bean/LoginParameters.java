package com.efun.platform.login.comm.bean;

/** Stand-in for the Efun SDK (sign-in, billing, ads, share; not rebuilt). */
public class LoginParameters {

    private final String code;
    private final long userId;
    private final String timestamp;
    private final String sign;

    public LoginParameters(String code, long userId, String timestamp, String sign) {
        this.code = code;
        this.userId = userId;
        this.timestamp = timestamp;
        this.sign = sign;
    }

    public String getCode() { return code; }
    public long getUserId() { return userId; }
    public String getTimestamp() { return timestamp; }
    public String getSign() { return sign; }
}
