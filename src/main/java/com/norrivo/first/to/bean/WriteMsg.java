/*
 * Carries four strings, errType, contactMsg, payType and payWay, on top of BaseModel. Each getter
 * and setter returns or stores its field unchanged with no checks, so every value is null until
 * set.
 */
package com.norrivo.first.to.bean;

public class WriteMsg extends BaseModel {
    private String errType;
    private String contactMsg;
    private String payType;
    private String payWay;

    public String getErrType() {
        return errType;
    }

    public void setErrType(String errType) {
        this.errType = errType;
    }

    public String getContactMsg() {
        return contactMsg;
    }

    public void setContactMsg(String contactMsg) {
        this.contactMsg = contactMsg;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    @Override
    public String toString() {
        // Each string is quoted, so null prints as 'null' and empty as ''; BaseModel state is left
        // out because super.toString is not called.
        return "WriteMsg{" +
                "errType='" + errType + '\'' +
                ", contactMsg='" + contactMsg + '\'' +
                ", payType='" + payType + '\'' +
                ", payWay='" + payWay + '\'' +
                '}';
    }
}
