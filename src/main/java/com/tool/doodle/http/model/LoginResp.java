package com.tool.doodle.http.model;

public class LoginResp {
    public String token;
    public String phone;
}
