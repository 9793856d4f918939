package com.veltaria.krishnarjunmaster;

/**
 * Bank entry (name and short code) listed in the bank spinner.
 */
public class BankBean {

    private String BankName;
    private String ShortCode;

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getShortCode() {
        return ShortCode;
    }

    public void setShortCode(String shortCode) {
        ShortCode = shortCode;
    }
}
