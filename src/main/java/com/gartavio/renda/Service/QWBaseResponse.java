/*
 * Reply with only a code and a message; getData returns null.
 */
package com.gartavio.renda.Service;

/**
 * 返回数据基类
 */
public class QWBaseResponse extends QWBaseObject {

    @Override
    public Object getData() {
        return null;
    }
}
