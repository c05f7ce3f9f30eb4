/*
 * One payment order (product id, amount, description, name, extra info) that LLSDK.pay forwards to
 * LLServer. The fields are set once in the constructor.
 */
package com.quavavia.sdklib.open.reqinfo;

/**
 * 支付订单信息
 */
public class OrderReq {
    private String productId;
    private int amount;
    private String productDesc;
    private String productName;
    private String extraInfo;

    public OrderReq(String productId, int amount, String productDesc, String productName, String extraInfo) {
        this.productId = productId;
        this.amount = amount;
        this.productDesc = productDesc;
        this.productName = productName;
        this.extraInfo = extraInfo;
    }
}
