package com.norrivo.first.to.utils;

/**
 * Shared keys: intent/bundle extras, event-bus tags, the Play product ids and the billing key.
 * The SKU values and GOOGLE_APP_KEY are placeholders; they only need to be distinct.
 */
public class ConfigConstant {

    // intent / bundle extras
    public static final String USERID = "userId";
    public static final String NICKNAME = "nickName";
    public static final String USERAVATAR = "userAvatar";
    public static final String ISRECORD = "isRecord";
    public static final String SOURCETAG = "sourceTag";

    // RxBus tags
    public static final String ISCHAT = "isChat";
    public static final String ISUSERINFO = "isUserInfo";
    public static final String pay_success = "pay_success";
    public static final String mefg_into_fate = "mefg_into_fate";

    // Play products: standard service and VIP, 1 / 3 / 12 months
    public static final String SKU_STANDARD1 = "sku_standard_1";
    public static final String SKU_STANDARD3 = "sku_standard_3";
    public static final String SKU_STANDARD12 = "sku_standard_12";
    public static final String SKU_VIP1 = "sku_vip_1";
    public static final String SKU_VIP3 = "sku_vip_3";
    public static final String SKU_VIP12 = "sku_vip_12";

    /** Placeholder for the Play licence key handed to the billing connection; not a real key. */
    public static final String GOOGLE_APP_KEY = "GOOGLE_APP_KEY_PLACEHOLDER";
}
