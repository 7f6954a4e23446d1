/*
 * Plain holder of a merchant's bank settlement details, with five String fields and one long;
 * setters store values as given, with no format checks.
 */
package com.solveren.haima.HttpBean;

/**
 * @说明 银行卡结算信息
 */
public class AddBankBean {
    // 收款人姓名
    private String payeeName;
    // 收款人银行卡号
    private String cardNum;
    // 开户行
    private String bankName;
    // 开户行地址
    private String accountAddr;
    // Swift代码
    private String intlBankNum;
    // 商家商号
    private long mid;

    public String getAccountAddr() {
        return accountAddr;
    }

    public void setAccountAddr(String accountAddr) {
        this.accountAddr = accountAddr;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * The card number is a String, which keeps leading zeros and keeps numbers longer than a long
     * intact.
     */
    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getIntlBankNum() {
        return intlBankNum;
    }

    public void setIntlBankNum(String intlBankNum) {
        this.intlBankNum = intlBankNum;
    }

    /**
     * mid is a primitive long, so an unset value reads as 0, and callers cannot tell a missing
     * merchant number from 0.
     */
    public long getMid() {
        return mid;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }
}
