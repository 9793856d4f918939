/*
 * Holds one money-transfer record as strings, with no parsing: amount, date and status stay text.
 * Readers get the account, amount, bank name, bank reference, date, IFSC, recharge id, recipient
 * mobile and name, service name, transaction id and status. The other fields have setters only.
 * Field names keep their mixed capitalisation, and each accessor pair names its field exactly.
 */
package com.veltaria.krishnarjunmaster;

/**
 * Money transfer of a sender, as the gateway's transaction list gives it.
 */
public class DMTTransBeanGo {

    private String accountno;
    /**
     * Text, not a number, so any sum or comparison must parse it first and handle a value that
     * does not parse.
     */
    private String Amount;
    private String bankName;
    /**
     * The accessors use this same spelling, getBankRefrenceNo and setBankRefrenceNo, so callers
     * must too.
     */
    private String BankRefrenceNo;
    private String CreateByUserName;
    /**
     * CreatedBy, CreateByUserName, DistId, DistName, Id, MdsId, MDSName, MobileNo,
     * recipient_id_type, RecipientId and ServiceId are write-only here: no getter returns them.
     */
    private String CreatedBy;
    /**
     * No date type or format is imposed. Sorting records by this text orders them by characters,
     * not by time.
     */
    private String CreatedDate;
    private String DistId;
    private String DistName;
    private String Id;
    private String ifsc;
    private String MdsId;
    private String MDSName;
    private String MobileNo;
    private String RechargeId;
    private String recipient_id_type;
    private String recipient_mobile;
    private String recipient_name;
    private String RecipientId;
    private String ServiceId;
    private String ServiceName;
    private String TransactionId;
    /**
     * Free text, so any check against it compares strings, and case and spelling must match
     * exactly.
     */
    private String TransactionStatus;

    public String getAccountno() {
        return accountno;
    }

    public void setAccountno(String accountno) {
        this.accountno = accountno;
    }

    public String getAmount() {
        return Amount;
    }

    /**
     * The parameter has the field's name and hides it. The this. prefix is what makes the
     * assignment reach the field, as in every setter here.
     */
    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankRefrenceNo() {
        return BankRefrenceNo;
    }

    public void setBankRefrenceNo(String BankRefrenceNo) {
        this.BankRefrenceNo = BankRefrenceNo;
    }

    public void setCreateByUserName(String CreateByUserName) {
        this.CreateByUserName = CreateByUserName;
    }

    public void setCreatedBy(String CreatedBy) {
        this.CreatedBy = CreatedBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String CreatedDate) {
        this.CreatedDate = CreatedDate;
    }

    public void setDistId(String DistId) {
        this.DistId = DistId;
    }

    public void setDistName(String DistName) {
        this.DistName = DistName;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getIfsc() {
        return ifsc;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public void setMdsId(String MdsId) {
        this.MdsId = MdsId;
    }

    public void setMDSName(String MDSName) {
        this.MDSName = MDSName;
    }

    public void setMobileNo(String MobileNo) {
        this.MobileNo = MobileNo;
    }

    public String getRechargeId() {
        return RechargeId;
    }

    public void setRechargeId(String RechargeId) {
        this.RechargeId = RechargeId;
    }

    public void setRecipient_id_type(String recipient_id_type) {
        this.recipient_id_type = recipient_id_type;
    }

    public String getRecipient_mobile() {
        return recipient_mobile;
    }

    public void setRecipient_mobile(String recipient_mobile) {
        this.recipient_mobile = recipient_mobile;
    }

    public String getRecipient_name() {
        return recipient_name;
    }

    public void setRecipient_name(String recipient_name) {
        this.recipient_name = recipient_name;
    }

    public void setRecipientId(String RecipientId) {
        this.RecipientId = RecipientId;
    }

    public void setServiceId(String ServiceId) {
        this.ServiceId = ServiceId;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String ServiceName) {
        this.ServiceName = ServiceName;
    }

    public String getTransactionId() {
        return TransactionId;
    }

    public void setTransactionId(String TransactionId) {
        this.TransactionId = TransactionId;
    }

    public String getTransactionStatus() {
        return TransactionStatus;
    }

    public void setTransactionStatus(String TransactionStatus) {
        this.TransactionStatus = TransactionStatus;
    }
}
