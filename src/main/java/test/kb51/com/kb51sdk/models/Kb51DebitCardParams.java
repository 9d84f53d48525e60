/*
 * Plain holder for debit-card and holder details, including the bank and branch names; all seven
 * fields start as empty strings, not null.
 */
package test.kb51.com.kb51sdk.models;

public class Kb51DebitCardParams {
    public String holdername="";
    public String holderIdnum="";
    public String holderMobile="";
    public String cardno="";
    public String bankName="";
    public String bankBranchName="";//支行名称
    public String branchId="";
}
