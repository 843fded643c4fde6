/*
 * Holds the text of one business registration record. Firebase's getValue(Business.class) builds
 * it with the no-argument constructor and copies each stored child into the property whose name
 * equals the child's key, through that property's setter. So these property names have to match,
 * letter for letter, the keys the form writes.
 */
package com.draledor.e_bookingapp.Adapt;

/**
 * One business registration, as BusinessSubmitActivity stores it and BusinessAdapter shows it.
 * signature is the address of the signature image. The database fills it through the setters.
 */
public class Business {
    private String name;
    private String nature;
    private String residence;
    private String placeOfBusiness;
    private String dateOfBirth;
    private String occupation;
    private String tinNumber;
    private String ghanaCardID;
    private String email;
    private String postalAddress;
    /**
     * Stays null when the form's signature field was left empty. In that case the form writes no
     * signature key at all, so a reader gets null here rather than an empty string.
     */
    private String signature;
    /**
     * The submission time as text in the form's dd-MM-yyyy( hh:mm a) pattern, not a parsed date,
     * so it compares and sorts only as a string.
     */
    private String date;

    /**
     * Firebase needs this public no-argument constructor to create the object before it calls the
     * setters.
     */
    public Business() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNature() {
        return nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public String getResidence() {
        return residence;
    }

    public void setResidence(String residence) {
        this.residence = residence;
    }

    public String getPlaceOfBusiness() {
        return placeOfBusiness;
    }

    public void setPlaceOfBusiness(String placeOfBusiness) {
        this.placeOfBusiness = placeOfBusiness;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getTinNumber() {
        return tinNumber;
    }

    public void setTinNumber(String tinNumber) {
        this.tinNumber = tinNumber;
    }

    public String getGhanaCardID() {
        return ghanaCardID;
    }

    public void setGhanaCardID(String ghanaCardID) {
        this.ghanaCardID = ghanaCardID;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPostalAddress() {
        return postalAddress;
    }

    public void setPostalAddress(String postalAddress) {
        this.postalAddress = postalAddress;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
