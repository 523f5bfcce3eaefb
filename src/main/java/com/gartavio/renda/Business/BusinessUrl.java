/*
 * Holds the server endpoint addresses and the success code as static values built once, when the
 * class loads, from one base host. The base host comes from the "renda.base.host" system property
 * when it is set, and otherwise from the built-in default. Every endpoint is that host followed by
 * a relative path, so the base must end with a slash.
 */
package com.gartavio.renda.Business;

public class BusinessUrl {

    //请求成功状态码
    public static int REQUEST_SUCCESS = 201;

    /**
     * This is read only during class initialization. Setting the property after this class is
     * first used, or reassigning this field later, leaves the endpoint strings below unchanged,
     * because they were already concatenated.
     */
    public static String BASE_HOST = System.getProperty("renda.base.host", "http://203.0.113.10:10010/");

    public static String LOGIN = BASE_HOST + "v1/app/tickets";                                         //登录
    public static String REGISTER = BASE_HOST + "customer/appRegister";                                //注册
    public static String FIND_PASSWORD_GET_CODE = BASE_HOST + "customer/appFindPassWordGetCode";       //找回密码获取验证码
    public static String FIND_PASSWORD = BASE_HOST + "customer/appFindPassWord";                       //找回密码提交验证码
    public static String UPDATE_USER = BASE_HOST + "customer/appUpdate";                               //修改个人信息
    public static String LOGIN_GET_CODE = BASE_HOST + "customer/appLoginMsgCode";                      //获取短信验证码

    public static String UPLOAD_URL = BASE_HOST + "customer/appUploadFile";                            //上传文件

    public static String CONTACT_URL = BASE_HOST + "customer/appGetCustomers";                             //获取联系人列表

    public static String APP_GET_INNER_CUSTOMER = BASE_HOST + "customer/appGetInnerCustomers";             //获取内部员工信息

    public static String APP_GET_IM_FRIEND = BASE_HOST + "customer/appGetIMFriend";

    public static String GET_CUSTOMER_BYUUID = BASE_HOST + "customer/appGetCustomerByUuid";

    public static String GET_CUSTOMER_BYMOBILE = BASE_HOST + "customer/appGetCustomerByMobile";             //根据手机号查对方信息

    public static String UPDATE_VERSION = BASE_HOST + "customer/appGetVersion";                             //版本检查

    public static String APP_GET_CHAT_GROUPS = BASE_HOST + "customer/appGetChatgroups";                    //获取当前客户所在群信息

}
