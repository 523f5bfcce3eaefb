package com.gartavio.renda.Message;

/**
 *  The type MessageFooterModel.页脚实体
 */
public class MessageFooterModel extends BaseModel {
}
