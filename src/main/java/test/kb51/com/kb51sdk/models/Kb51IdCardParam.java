/*
 * Plain holder for identity-card details; the text fields start as null, while the two image URLs
 * start as empty strings.
 */
package test.kb51.com.kb51sdk.models;

public class Kb51IdCardParam {

    public String idName;
    public String idno;
    public String idValid;
    public String idDateStart;
    public String idDateEnd;
    public String idNation;
    public String idPolice;
    public String address;
    public String faceImageUrl="";
    public String backImageUrl="";
}
