/*
 * Data the member page needs, whatever its source type. UserBean is the implementation here.
 */
package com.valvaren.shengda.model;

import java.io.Serializable;
import java.util.List;

/**
 * 我的会员页所需的用户信息，由UserBean提供
 */
public interface UserInfoBean extends Serializable {
    String getNickName();

    String getRealPersonAuthStatus();

    List<String> getUserPhoto();

    String getVipDeadline();

    /**
     * Returned as a string, not a boolean; UserBean gives "true" or "false".
     */
    String getVipStatus();
}
