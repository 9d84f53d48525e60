/*
 * Plain holder for credit-card holder details; every field starts as an empty string rather than
 * null.
 */
package test.kb51.com.kb51sdk.models;

public class Kb51CreditCardParams {
    public String holderName="";
    public String holderIdNo="";
    public String holderMobile="";
    public String cardNo="";
}
