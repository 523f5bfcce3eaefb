/*
 * Constants holding two custom permission name strings, grouped under a nested permission class
 * for use from code.
 */
package com.gartavio.renda;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.gartavio.renda.permission.C2D_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.hyphenate.chatuidemo.permission.MIPUSH_RECEIVE";
    }
}
