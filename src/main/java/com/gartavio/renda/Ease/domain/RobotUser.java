/*
 * User record whose username is lowercased before being passed to EaseUser.
 */
package com.gartavio.renda.Ease.domain;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {

    public RobotUser(String username){
        super(username.toLowerCase());
    }
}
