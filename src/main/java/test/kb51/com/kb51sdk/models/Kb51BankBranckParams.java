/*
 * Plain holder for a bank-branch lookup: a search keyword and a card number, both starting as
 * empty strings.
 */
package test.kb51.com.kb51sdk.models;

public class Kb51BankBranckParams {

    public String keyword="";
    public String cardNo="";
}
