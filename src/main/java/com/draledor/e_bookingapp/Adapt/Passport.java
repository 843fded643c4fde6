/*
 * Holds the text of one passport registration: the applicant's own details, schooling, parents, a
 * grandparent and two guarantors. Firebase's getValue(Passport.class) creates the object with the
 * no-argument constructor and fills each property, through its setter, from the stored child with
 * the same key. The test helper assertRecord reads each property back through the getter named get
 * plus the capitalised key. Each property name must therefore equal the tag of its form field
 * exactly, or the value is not carried across.
 */
package com.draledor.e_bookingapp.Adapt;

/**
 * One passport registration, as PassportSubmitActivity stores it and PassportAdapter shows it. The
 * database fills it through the setters.
 */
public class Passport {
    /**
     * Every property is a String because the form stores the raw text of each field, including
     * dates, years and phone numbers; nothing here checks or parses them.
     */
    private String name;
    private String dateOfBirth;
    private String placeOfBirth;
    private String residence;
    private String telephone;
    private String email;
    private String lastSchool;
    /**
     * yearStarted and yearEnded are free text, so a year typed into the form arrives as that same
     * string, and no order between the two years is enforced.
     */
    private String yearStarted;
    private String yearEnded;
    private String occupation;
    /**
     * The four fathers properties and the four mothers properties form matching groups; the stored
     * keys use the names exactly as spelled here, with no apostrophe.
     */
    private String fathersName;
    private String fathersHometown;
    private String fathersOccupation;
    private String fathersContact;
    private String mothersName;
    private String mothersHometown;
    private String mothersOccupation;
    private String mothersContact;
    /**
     * The grandparent group has only name, hometown and contact, with no occupation. A form field
     * tagged for a grandparent occupation would find no property to fill.
     */
    private String grandParentName;
    private String grandParentHometown;
    private String grandParentContact;
    /**
     * Each guarantor is a single string; any structure inside it is whatever the form field held.
     */
    private String guarantorOne;
    private String guarantorTwo;
    /**
     * The submission time text written by the form, in the same pattern as for the other record
     * classes.
     */
    private String date;

    /**
     * Required by Firebase to create the object before the setters run.
     */
    public Passport() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getPlaceOfBirth() {
        return placeOfBirth;
    }

    public void setPlaceOfBirth(String placeOfBirth) {
        this.placeOfBirth = placeOfBirth;
    }

    public String getResidence() {
        return residence;
    }

    public void setResidence(String residence) {
        this.residence = residence;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLastSchool() {
        return lastSchool;
    }

    public void setLastSchool(String lastSchool) {
        this.lastSchool = lastSchool;
    }

    public String getYearStarted() {
        return yearStarted;
    }

    public void setYearStarted(String yearStarted) {
        this.yearStarted = yearStarted;
    }

    public String getYearEnded() {
        return yearEnded;
    }

    public void setYearEnded(String yearEnded) {
        this.yearEnded = yearEnded;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getFathersName() {
        return fathersName;
    }

    public void setFathersName(String fathersName) {
        this.fathersName = fathersName;
    }

    public String getFathersHometown() {
        return fathersHometown;
    }

    public void setFathersHometown(String fathersHometown) {
        this.fathersHometown = fathersHometown;
    }

    public String getFathersOccupation() {
        return fathersOccupation;
    }

    public void setFathersOccupation(String fathersOccupation) {
        this.fathersOccupation = fathersOccupation;
    }

    public String getFathersContact() {
        return fathersContact;
    }

    public void setFathersContact(String fathersContact) {
        this.fathersContact = fathersContact;
    }

    public String getMothersName() {
        return mothersName;
    }

    public void setMothersName(String mothersName) {
        this.mothersName = mothersName;
    }

    public String getMothersHometown() {
        return mothersHometown;
    }

    public void setMothersHometown(String mothersHometown) {
        this.mothersHometown = mothersHometown;
    }

    public String getMothersOccupation() {
        return mothersOccupation;
    }

    public void setMothersOccupation(String mothersOccupation) {
        this.mothersOccupation = mothersOccupation;
    }

    public String getMothersContact() {
        return mothersContact;
    }

    public void setMothersContact(String mothersContact) {
        this.mothersContact = mothersContact;
    }

    public String getGrandParentName() {
        return grandParentName;
    }

    public void setGrandParentName(String grandParentName) {
        this.grandParentName = grandParentName;
    }

    public String getGrandParentHometown() {
        return grandParentHometown;
    }

    public void setGrandParentHometown(String grandParentHometown) {
        this.grandParentHometown = grandParentHometown;
    }

    public String getGrandParentContact() {
        return grandParentContact;
    }

    public void setGrandParentContact(String grandParentContact) {
        this.grandParentContact = grandParentContact;
    }

    public String getGuarantorOne() {
        return guarantorOne;
    }

    public void setGuarantorOne(String guarantorOne) {
        this.guarantorOne = guarantorOne;
    }

    public String getGuarantorTwo() {
        return guarantorTwo;
    }

    public void setGuarantorTwo(String guarantorTwo) {
        this.guarantorTwo = guarantorTwo;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
