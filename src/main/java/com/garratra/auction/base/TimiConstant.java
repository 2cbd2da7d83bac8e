/*
 * Collects shared constants: string keys and names, an asset file name, a random id made once per
 * process, a default page size of 10, and order status codes. The order codes appear twice, as
 * non-final int fields valued 0 to 4 and as the OrderStatus enum, whose constants carry a label, a
 * description and the same number. Any change to one set must be made in the other too.
 */
package com.garratra.auction.base;

public class TimiConstant {

    public static final boolean SHOE_ERROR_MESSAGE = true;

    /**
     * 每次进程启动时随机生成的标识
     */
    public static final String UUID = "" + java.util.UUID.randomUUID();

    public static final String WALLET_NOTICE = "wallet_notice";
    public static final String FIRST_ADD_BANK_CARD = "first_add_bank_card";

    public static final String FIRST_OPEN = "first_open";
    public static final String FIRST_OPEN_SEE_ADD_CARD = "FIRST_OPEN_SEE_ADD_CARD";

    public static final String CITY_DATA = "china_city_data.json";

    public static final String LOGOUT_RECEIVER = "logout";
    public static final String CLICK_PRIVATE_CODE = "CLICK_PRIVATE_CODE";
    public static final String CLICK_COLLECT_PRIVATE_CODE = "CLICK_COLLECT_PRIVATE_CODE";
    public static final String CLICK_GOODS_ITEM = "CLICK_GOODS_ITEM";
    public static final String CHOOSE_ADDRESS_RESULT_CODE = "CHOOSE_ADDRESS_RESULT_CODE";

    /**
     * Not final and never set here, so it reads 0 until some code assigns it.
     */
    public static int CHANGE_USER_CARD_FRONT_RESULT_CODE;
    //选择银行卡返回码
    public static final String CHOOSE_BANK_RESULT_CODE = "CHOOSE_BANK_RESULT_CODE";
    //确认订单页面返回码
    public static final String CHOOSE_CONFIRM_ORDER_RESULT_CODE = "CHOOSE_CONFIRM_ORDER_RESULT_CODE";
    //客服电话
    public static final String CUSTOMER_SERVICE_TEL = "";

    public static final String User_Extension = "User_Extension";
    public static final String Other_Extension = "Other_Extension";

    /**
     * Not final, so code elsewhere can change the page size for the whole process.
     */
    public static int PAGE_SIZE_10 = 10;

    //订单状态
    public static int FOR_PAYMENT = 0; //待付款
    /**
     * These ints are mutable, and their values must keep matching the position numbers of the
     * OrderStatus constants.
     */
    public static int FOR_SEND = 1; //待发货
    public static int SHIPPED = 2; //待收货
    public static int ORDER_SUCCESS = 3; //交易成功
    public static int ORDER_CLOSE = 4; //交易关闭


    /**
     * Only FOR_PAYMENT and ORDER_CLOSE have a non-empty description. The position runs 0 to 4 in
     * declaration order.
     */
    public enum OrderStatus {
        FOR_PAYMENT("待付款", "后将关闭此订单", 0),
        FOR_SEND("待发货", "", 1),
        SHIPPED("待收货", "", 2),
        ORDER_SUCCESS("交易成功", "", 3),
        ORDER_CLOSE("交易关闭", "付款超时，交易已自动关闭", 4);

        /**
         * str becomes the status label shown by getMessage, and position is the numeric order
         * code.
         */
        OrderStatus(String str, String description, int position) {
            this.message = str;
            this.description = description;
            this.position = position;
        }

        private String message;
        private String description;
        private int position;

        public String getMessage() {
            return message;
        }

        /**
         * Each enum constant exists only once, so these setters change the value for every user of
         * that constant in the process.
         */
        public void setMessage(String message) {
            this.message = message;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }


}
