package com.tool.doodle.http.model;

import java.util.List;

public class MemberAuthorityResp {
    /** 用户拥有的会员权益 */
    public List<String> members;
}
