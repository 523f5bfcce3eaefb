package com.gartavio.renda.Message;

/**
 *  The type MessageAdapterModel.多布局实体父类
 */
public class MessageAdapterModel extends BaseModel {
}
