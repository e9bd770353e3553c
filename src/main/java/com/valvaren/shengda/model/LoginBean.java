/*
 * Read-only login result: account and session ids, a nested UserBean, and an ordered list of page
 * names.
 */
package com.valvaren.shengda.model;

import java.util.List;

public class LoginBean {
    private String accountId;
    private String sessionId;
    private List<String> jumpPages;//登录后要依次进入的页面
    private UserBean user;

    public String getAccountId() { return accountId; }
    public String getSessionId() { return sessionId; }
    public List<String> getJumpPages() { return jumpPages; }
    public UserBean getUser() { return user; }
}
