/*
 * Holds the app's shared constants and a few static fields: request URL templates for recharge,
 * balance, reports, profile, plan lookups and two money-transfer services, plus key names for
 * stored settings. Each template carries angle-bracket tokens such as <mobile_number> or <pinno>
 * that nothing here fills in, so every token must be replaced before the string is a usable
 * request. The bank lists and page position are mutable statics that any class in the process can
 * read or change. arrayToString is the only method, and it joins non-empty strings with commas.
 */
package com.veltaria.krishnarjunmaster;

import java.util.ArrayList;
import java.util.List;

public class Apputils {


    /**
     * Bank entries of the type BankAdapter displays. The list is created once here and is public.
     * Adding or removing entries is seen by everything holding this same list, but assigning a new
     * list leaves anything given the old reference, such as an adapter, on the old one.
     */
    public static List<BankBean> allbanklist = new ArrayList<BankBean>();
    /**
     * Same role as allbanklist, but for BankBeanGo entries, the type BankAdapterGo displays; the
     * two element types need two lists.
     */
    public static List<BankBeanGo> allbanklistgo = new ArrayList<BankBeanGo>();
    /**
     * Starts at 0 and, being a non-final static, keeps whatever value was last written by any
     * class for the life of the process.
     */
    public static int pagepos = 0;

    /**
     * The base ends in '?' and RECHARGE_REQUEST_URL_PARAMETERS has no leading '?', so plain
     * concatenation of the two gives one well-formed query with source fixed to ANDROID.
     */
    public static final String RECHARGE_REQUEST_URL = "http://www.recharge-portal.example/ReCharge/APIs.aspx?";
    public static final String RECHARGE_REQUEST_URL_PARAMETERS = "Mob=<mobile_number>&message=<message>&source=ANDROID";

    /**
     * The opposite split from the recharge pair: this base has no '?' and its parameter string
     * starts with one. Concatenating them directly is right here, and adding a '?' would double
     * it.
     */
    public static final String DTH_PAYMENT_REQUEST_URL = "http://www.recharge-portal.example/ReCharge/APIAndroid.aspx";
    public static final String DTH_PAYMENT_REQUEST_URL_PARAMETERS = "?Mob=<mobileno>&pin=<pinnumber>&Cmd=<comm>&source=ANDROID";

    /**
     * Starts with '?' like DTH_PAYMENT_REQUEST_URL_PARAMETERS and adds a ServiceId token, so it
     * fits a base that lacks the '?', such as DTH_PAYMENT_REQUEST_URL.
     */
    public static final String DTH_SCHEME_REQUEST_URL_PARAMETERS = "?Mob=<mobileno>&pin=<pinnumber>&Cmd=<comm>&ServiceId=<serviceid>&source=ANDROID";

    /**
     * Same endpoint as BALANCE_REQUEST_URL, but its tokens are <mob> and <pin>. Replacing
     * <mobile_number> in this string changes nothing, so the substitution must use the token names
     * of whichever constant is chosen.
     */
    public static final String BALANCE_URL = "http://www.recharge-portal.example/ReCharge/AndroidApi.asmx/Balance?MobileNo=<mob>&PinNo=<pin>";

    /**
     * Non-final and starting as the empty string, so reading it before anything assigns it gives
     * an empty pin.
     */
    public static String RECHARGE_REQUEST_PIN = "";
    public static final String BALANCE_REQUEST_URL = "http://www.recharge-portal.example/ReCharge/AndroidApi.asmx/Balance?MobileNo=<mobile_number>&PinNo=<pinnumber>";
    public static final String GETSTATE_URL_PARAMETERS = "http://www.recharge-portal.example/ReCharge/AndroidApi.asmx/statelist?MobileNo=<mobile_number>&PinNo=<pinnumber>";
    public static final String GETCITY_URL_PARAMETERS = "http://www.recharge-portal.example/ReCharge/AndroidApi.asmx/citylist?MobileNo=<mobile_number>&PinNo=<pinnumber>&StateId=<stid>";
    public static final String GETMYPROFILE_URL_PARAMETERS = "http://www.recharge-portal.example/ReCharge/AndroidApi.asmx/GetUserInfo?MobileNo=<mobile_number>&PinNo=<pinnumber>";
    /**
     * Carries 15 tokens, from <mobile_number> through <ctid>, and all must be replaced. Nothing
     * here URL-encodes values, so text such as an address containing spaces or '&' must be encoded
     * before substitution or it will split the query.
     */
    public static final String UPDATEMYPROFILE_URL_PARAMETERS = "http://www.recharge-portal.example/ReCharge/AndroidApi.asmx/UpdateUserInfo?MobileNo=<mobile_number>&PinNo=<pinnumber>&UserName=<usrnm>&PhoneNo=<usrmob>&FirstName=<usrfirstnm>&LastName=<usrlastnm>&Email=<email>&PinNumber=<usrpin>&Address=<usraddress>&CompanyName=<usrcompany>&AddharNo=<usraadhaar>&PanNo=<usrpan>&GSTNo=<usrgst>&StateId=<stid>&CityId=<ctid>";


    /**
     * The gateway is fixed to All, so only the caller's number, pin and the two dates <dt1> and
     * <dt2> vary.
     */
    public static final String DMRTRANSLIST_PARAMETERS = "http://www.recharge-portal.example/ReCharge/AndroidApi.asmx/DMRTransactionListByDateIdandGateWay?MobileNo=<mobile_number>&PinNo=<pinno>&StartDate=<dt1>&EndDate=<dt2>&DMRGateway=All";
    /**
     * Names used as keys for stored settings. Changing one of these strings means later lookups no
     * longer match values saved under the old name.
     */
    public static final String REMEMBERME_PREFERENCE = "rememberme";
    public static final String VALIDATE_MOB_PREF = "valimob";
    public static final String USERID_PREFERENCE = "userid";
    public static final String PASSWORD_PREFERENCE = "password";
    public static final String BALANCE_AMOUNT_PREF = "balanceamount";
    public static final String LIMIT_AMOUNT_PREF = "limitamount";
    public static final String NewMsg_PREFERENCE = "newsmsg";
    /**
     * These report templates take only the caller's number and pin; COMMISIONDATE_URL_PARAMETERS
     * is the one that adds a <dt1> date.
     */
    public static final String CREDIT_URL_PARAMETERS = "http://www.recharge-portal.example/ReCharge/AndroidApi.asmx/MyTopUp?MobileNo=<mobile_number>&PinNo=<pinnumber>";
    public static final String REFUND_URL_PARAMETERS = "http://www.recharge-portal.example/ReCharge/AndroidApi.asmx/RefundReport?MobileNo=<mobile_number>&PinNo=<pinnumber>";
    public static final String COMMISION_URL_PARAMETERS = "http://www.recharge-portal.example/ReCharge/AndroidApi.asmx/CommissionList?MobileNo=<mobile_number>&PinNo=<pinnumber>";
    public static final String COMMISIONDATE_URL_PARAMETERS = "http://www.recharge-portal.example/ReCharge/AndroidApi.asmx/DateWiseCommission?MobileNo=<mobile_number>&PinNo=<pinnumber>&Date=<dt1>";

    public static final String DEBIT_URL_PARAMETERS = "http://www.recharge-portal.example/ReCharge/AndroidApi.asmx/MydownLinePayment?MobileNo=<mobile_number>&PinNo=<pinnumber>";

    /**
     * In these plan-service templates, the key, operator and other fields all sit inside the
     * single Url parameter, separated by %7C, the percent-encoding of '|'. The server therefore
     * receives the whole chain as one Url value, and substituted values must not contain a raw
     * '&'.
     */
    public static final String DTH_PLANSIMPLE_URL = "http://plans.recharge-portal.example/MPLAN/Services/API.asmx/DTH?Url=apikey=YOUR_API_KEY%7Coperator=<optr>";
    public static final String DTH_PLANCHANNEL_URL = "http://plans.recharge-portal.example/MPLAN/Services/API.asmx/DTHPLANS?Url=apikey=YOUR_API_KEY%7Coperator=<optr>";
    public static final String DTH_INFO_URL = "http://plans.recharge-portal.example/MPLAN/Services/API.asmx/DTH_CUSTOMER_INFO?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
    public static final String ROFFER_URL = "http://plans.recharge-portal.example/MPLAN/Services/API.asmx/ROFFER?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
    public static final String DTH_ROFFER_URL = "http://plans.recharge-portal.example/MPLAN/Services/API.asmx/DTH_ROffer?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
    public static final String DTH_HEAVYREFRESH_URL = "http://plans.recharge-portal.example/MPLAN/Services/API.asmx/DTH_Heavy?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";

    //Electricity URL
    public static final String ELECTRICITY_INFO_URL = "http://plans.recharge-portal.example/MPLAN/Services/API.asmx/ELECTRICITY_INFO?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
    /**
     * Both start with the same number and are non-final, so either can be reassigned at runtime
     * without affecting the other.
     */
    public static String RECHARGE_REQUEST_MOBILENO = "9000000000";
    public static String SERVER_NO = "9000000000";

    //Gas Url
    public static final String GAS_INFO_URL = "http://plans.recharge-portal.example/MPLAN/Services/API.asmx/GAS_INFO?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";

    //BSNL Prepaid URL
    public static final String BSNLPREPAID_INFO_URL = "http://plans.recharge-portal.example/MPLAN/Services/API.asmx/BSNL?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=BsnlPP%7Ccircle=<cir>";

    //BSNL PostPaid URL
    public static final String BSNLPOSTPAID_INFO_URL = "http://plans.recharge-portal.example/MPLAN/Services/API.asmx/BSNL?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=Bsnlpost";

    //BSNL LANDLINE URL
    public static final String BSNLLANDLINE_INFO_URL = "http://plans.recharge-portal.example/MPLAN/Services/API.asmx/BSNL?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=BsnlLL%7Cstdcode=<stdcd>";

    /**
     * Of these three JIONAME templates, only JIONAME_SENDOTP_URL carries an <otp> token; the other
     * two need just <mobi>.
     */
    public static final String JIONAME_INFO_URL = "http://plans.recharge-portal.example/MPLAN/Services/API.asmx/JIO_NAME_CHECK?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=jioname";
    public static final String JIONAME_SENDOTP_URL = "http://plans.recharge-portal.example/MPLAN/Services/API.asmx/JIO_CHECK?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=jiocheck%7Cotp=<otp>";
    public static final String JIONAME_GETOTP_URL = "http://plans.recharge-portal.example/MPLAN/Services/API.asmx/JIO_OTP?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>";
    /**
     * Unlike the DTH pair, this is a complete URL including the '?'. <cmd> selects the command,
     * and <startdt> and <enddt> bound the dates.
     */
    public static final String Reports = "http://www.recharge-portal.example/ReCharge/APIAndroid.aspx?Mob=<mobileno>&pin=<pinnumber>&StartDate=<startdt>&EndDate=<enddt>&Cmd=<cmd>&source=ANDROID";

    //Other Than BSNL Validity
    public static final String VALIDATECHECK_VODAFONE_URL = "http://plans.recharge-portal.example/MPLAN/Services/API.asmx/Validity_Check?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=Vodafone";
    /**
     * The circle field is spelled cricle here and its token is <cirl>, not the <cir> used by
     * neighbouring templates, so substitution code must use this exact token.
     */
    public static final String SIMPLE_PLAN_URL = "http://plans.recharge-portal.example/MPLAN/Services/API.asmx/SIMPLE?Url=apikey=YOUR_API_KEY%7Ccricle=<cirl>%7Coperator=<optr>";

    //BSNL Validity
    public static final String VALIDATECHECK_BSNL_URL = "http://plans.recharge-portal.example/MPLAN/Services/API.asmx/Validity_Check?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=BsnlPP%7Ccircle=<cir>";


    //freecharge API
    public static final String Operator_Api = "https://www.freecharge.in/rest/operators/mapping/V/<mobno>";
    /**
     * Unlike the query-string templates, Plan_Api and Operator_Api above put their tokens in the
     * URL path, so substituted values must be valid path segments.
     */
    public static final String Plan_Api = "https://www.freecharge.in/rest/plans/<opr>/<cir>/Mobile";

    /**
     * Begins with '?' for joining to a base without one, and the pin parameter's token is named
     * <message>, not <pinnumber>.
     */
    public static final String GETCHILD_URL_PARAMETERS = "?Mob=<mobile_number>&pin=<message>&Cmd=GETCHILD&source=ANDROID";


    //DMRCharges

    public static final String DMRVerificationCharges_PREF = "DMRVerificationChargespref";
    public static final String UB_PREFERENCE = "ub_balance";
    public static final String UN_PREFERENCE = "un_name";
    public static final String UT_PREFERENCE = "ut_type";

    //DMR Api
    public static final String DMRCharges_DMT = "http://www.recharge-portal.example/ReCharge/moneyTransfer.asmx/DMRCharges?MobileNo=<mobile_number>&PinNo=<pinno>&Amount=<amt>";
    /**
     * Differs from its neighbours in the path segment Recharge and the parameter name Pinno,
     * though its token is still <pinno>.
     */
    public static final String Check_DMR_Status = "http://www.recharge-portal.example/Recharge/moneyTransfer.asmx/DMRGateWay?MobileNo=<mobile_number>&Pinno=<pinno>";
    public static final String ResendOTP_DMT = "http://www.recharge-portal.example/ReCharge/moneyTransfer.asmx/ResendOTP?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>";
    public static final String Validate_Cust_DMT = "http://www.recharge-portal.example/ReCharge/moneyTransfer.asmx/ValidateCustomer?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>";
    public static final String Register_Cust_DMT = "http://www.recharge-portal.example/ReCharge/moneyTransfer.asmx/RegisterCustomer?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>&Name=<flname>";
    public static final String RegisterOTP_Cust_DMT = "http://www.recharge-portal.example/ReCharge/moneyTransfer.asmx/VerifyCustomer?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>&OTP=<otp>";
    public static final String Banklist_DMT = "http://www.recharge-portal.example/ReCharge/moneyTransfer.asmx/BankList?MobileNo=<mobile_number>&PinNo=<pinno>";
    public static final String BeneficiaryList_DMT = "http://www.recharge-portal.example/ReCharge/moneyTransfer.asmx/AllBeneficiary?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>";
    /**
     * Two tokens, <validation_mobileno> and <validation_mobileno2>, fill MobileNumber and
     * CustomerMobileNo separately. The closing '>' keeps a replace of <validation_mobileno> from
     * touching <validation_mobileno2>; the same holds for <pinno> and <pinno2> in later templates.
     */
    public static final String AddBeneficiary_DMT = "http://www.recharge-portal.example/ReCharge/moneyTransfer.asmx/AddBeneficiary?MobileNo=<mobile_number>&PinNo=<pinno>&IfscCode=<ifsccd>&MobileNumber=<validation_mobileno>&Name=<accname>&CustomerMobileNo=<validation_mobileno2>&AccountNo=<accno>&BankCode=<bnkcd>";
    public static final String VarifyAcc_DMT = "http://www.recharge-portal.example/ReCharge/moneyTransfer.asmx/VerifyAccount?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>&BankCode=<bnkcd>&AccountNo=<accno>&IfscCode=<ifsccd>";
    /**
     * The OTP parameter is filled from the <pinno2> token, and the amount token here is <amt>.
     */
    public static final String TransferMoney_DMT = "http://www.recharge-portal.example/ReCharge/moneyTransfer.asmx/TransferMoney?MobileNo=<mobile_number>&PinNo=<pinno>&IfscCode=<ifsccd>&Amount=<amt>&BankName=<bnknm>&OTP=<pinno2>&recipientid=<rid>&recipient_mobileno=<rmob>&recipient_name=<rname>&recipient_id_type=<rtyp>&recipient_accountno=<raccno>&Channel=<chnl>";
    public static final String TransactionList_DMT = "http://www.recharge-portal.example/ReCharge/moneyTransfer.asmx/TransactionList?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>";
    public static final String BeneficiaryDelete_DMT = "http://www.recharge-portal.example/ReCharge/moneyTransfer.asmx/DeleteBeneficiary?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>&recipientid=<rid>&recipientidtype=<rtyp>";
    public static final String Banklist_DMT3 = "http://www.recharge-portal.example/ReCharge/gomoneytransfer.asmx/BankList?MobileNo=<mobile_number>&PinNo=<pinno>";
    public static final String Bankeko_DMT = "http://www.recharge-portal.example/ReCharge/moneyTransfer.asmx/AllBankDetailByEKOAPI?MobileNo=<mobile_number>&PinNo=<pinno>&BankCode=<bnkcd>";
    public static final String RefundOTP_DMT = "http://www.recharge-portal.example/ReCharge/moneyTransfer.asmx/RefundResendOTP?MobileNo=<mobile_number>&PinNo=<pinno>&TransactionId=<tid>";
    /**
     * Needs both the transaction id <tid> and an <otp>; RefundOTP_DMT above takes only <tid>.
     */
    public static final String Refund_DMT = "http://www.recharge-portal.example/ReCharge/moneyTransfer.asmx/Refund?MobileNo=<mobile_number>&PinNo=<pinno>&TransactionId=<tid>&ClientRefferenceId=<rid>&OTP=<otp>";
    public static final String CheckStatus_DMT = "http://www.recharge-portal.example/ReCharge/moneyTransfer.asmx/StatusCheck?MobileNo=<mobile_number>&PinNo=<pinno>&TransactionId=<tid>&RechargeId=<rid>";

    public static final String DmrCharges_DMT3 = "http://www.recharge-portal.example/ReCharge/gomoneytransfer.asmx/DMRCharges?MobileNo=<mobile_number>&PinNo=<pinno>&Amount=<amt>";
    public static final String ValidateCust_DMT3 = "http://www.recharge-portal.example/ReCharge/gomoneytransfer.asmx/ValidateCustomer?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>";
    public static final String Statelist_DMT3 = "http://www.recharge-portal.example/ReCharge/gomoneytransfer.asmx/StateList?MobileNo=<mobile_number>&PinNo=<pinno>";
    public static final String RegisterCust_DMT3 = "http://www.recharge-portal.example/ReCharge/gomoneytransfer.asmx/RegisterCustomer?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>&UserName=<cname>&Address=<cadrs>&City=<ccity>&StateCode=<cstcd>&PinCode=<cpincd>";
    public static final String VerifyOTP_DMT3 = "http://www.recharge-portal.example/ReCharge/gomoneytransfer.asmx/VerifyOTP?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>&TransactionId=<trid>&OTP=<otp>";
    public static final String BeneVarify_DMT3 = "http://www.recharge-portal.example/ReCharge/gomoneytransfer.asmx/BeneficiaryVerification?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>&BenId=<benid>&AccountNo=<accno>&BankCode=<bnkcd>&IFSC=<ifsccd>&PinNumber=<pinno2>";
    public static final String AddBeneficiary_DMT3 = "http://www.recharge-portal.example/ReCharge/gomoneytransfer.asmx/AddBeneficiary?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>&BenName=<bname>&AccountNo=<accno>&IFSC=<ifsccd>&BankCode=<bnkcd>";
    public static final String VarifyIFSC_DMT3 = "http://www.recharge-portal.example/ReCharge/gomoneytransfer.asmx/VarifyIFSC?MobileNo=<mobile_number>&PinNo=<pinno>&IFSC=<ifsccd>";
    public static final String BeneficiaryDelete_DMT3 = "http://www.recharge-portal.example/ReCharge/gomoneytransfer.asmx/DeleteBeneficiary?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>&BeneficiaryId=<rid>";
    /**
     * The amount token is spelled <amnt> here, while the other amount templates use <amt>, so a
     * shared substitution for <amt> leaves this one unfilled.
     */
    public static final String MoneyTrfr_DMT3 = "http://www.recharge-portal.example/ReCharge/gomoneytransfer.asmx/MoneyTransfer?MobileNo=<mobile_number>&PinNo=<pinno>&SenderMobileNo=<validation_mobileno>&Amount=<amnt>&AccountNo=<accno>&BankCode=<bnkcd>&IFSC=<ifsccd>&PinNumber=<pinno2>&RecipientId=<rcid>&Recipient_Name=<rcname>";
    public static final String TransList_DMT3 = "http://www.recharge-portal.example/ReCharge/gomoneytransfer.asmx/TransactionList?MobileNo=<mobile_number>&PinNo=<pinno>&SenderMobileno=<validation_mobileno>";
    public static final String CheckStatus_DMT3 = "http://www.recharge-portal.example/ReCharge/gomoneytransfer.asmx/StatusCheck?MobileNo=<mobile_number>&PinNo=<pinno>&TransactionId=<tid>&RechargeId=<rid>";

    /**
     * Joins the non-null, non-empty entries of data with commas and no spaces. An empty array
     * gives "", and a null array throws NullPointerException at data.length.
     */
    public static String arrayToString(String[] data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            // Testing the builder's length instead of i == 0 keeps skipped leading entries from
            // leaving a leading comma. For {"", "a", null, "b"}: "" is skipped, "a" is appended
            // bare, null is skipped, and ",b" follows, giving "a,b".
            if (sb.length() == 0) {
                if (data[i] != null && !data[i].equals("")) {
                    sb.append(data[i]);
                }
            } else {
                if (data[i] != null && !data[i].equals("")) {
                    // Entries are appended unchanged, so an entry that itself contains a comma
                    // cannot be told apart from two entries in the result.
                    sb.append("," + data[i]);
                }
            }
        }
        return sb.toString();
    }
}
