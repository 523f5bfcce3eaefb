package com.gartavio.renda.Ease.runtimepermissions;

/**
 *  The enum Permissions.确保权限授予、请求拒绝
 */
enum Permissions {
    /**
     * Granted:当请求权限，发现以及授予改权限
     */
    GRANTED,
    /**
     * Denied:当请求权限，发现没有授予权限
     */
    DENIED,
    /**
     * Not found:根据声明的权限而来
     */
    NOT_FOUND }
