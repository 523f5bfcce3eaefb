// Stand-in for the Hyphenate EaseUI library's com.hyphenate.easeui.domain.EaseUser: a chat user by name.
package com.hyphenate.easeui.domain;

public class EaseUser {

    protected final String username;

    public EaseUser(String username) {
        this.username = username;
    }
}
