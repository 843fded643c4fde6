/*
 * A plain data holder for one birth record: ten text fields set through the full constructor or
 * the setters and read back through getters, with no checks or conversion on any of them.
 */
package com.draledor.e_bookingapp.Adapt;

public class Birth {
    private String postId;
    private String childName;
    private String dateOfBirth;
    private String placeOfBirth;
    private String fathersName;
    private String fathersReligion;
    private String fathersOccupation;
    private String maidenName;
    private String informant;
    /**
     * Kept apart from dateOfBirth; BirthAdapter shows this value as the card's date, in the dialog
     * title, and as one of the fields it searches.
     */
    private String date;


    /**
     * Every parameter is a String, so arguments passed in the wrong order still compile and land
     * in the wrong field; the order here is childName, dateOfBirth, placeOfBirth, the three father
     * fields, maidenName, informant, then date.
     */
    public Birth(String postId, String childName, String dateOfBirth, String placeOfBirth, String fathersName, String fathersReligion, String fathersOccupation, String maidenName, String informant, String date) {
        this.postId = postId;
        this.childName = childName;
        this.dateOfBirth = dateOfBirth;
        this.placeOfBirth = placeOfBirth;
        this.fathersName = fathersName;
        this.fathersReligion = fathersReligion;
        this.fathersOccupation = fathersOccupation;
        this.maidenName = maidenName;
        this.informant = informant;
        this.date = date;

    }

    /**
     * Leaves every field null until a setter fills it; BirthAdapter's search calls toLowerCase on
     * childName, placeOfBirth, date, dateOfBirth and informant, so those must be set before a
     * search runs.
     */
    public Birth() {
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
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

    public String getFathersName() {
        return fathersName;
    }

    public void setFathersName(String fathersName) {
        this.fathersName = fathersName;
    }

    public String getFathersReligion() {
        return fathersReligion;
    }

    public void setFathersReligion(String fathersReligion) {
        this.fathersReligion = fathersReligion;
    }

    public String getFathersOccupation() {
        return fathersOccupation;
    }

    public void setFathersOccupation(String fathersOccupation) {
        this.fathersOccupation = fathersOccupation;
    }

    public String getMaidenName() {
        return maidenName;
    }

    public void setMaidenName(String maidenName) {
        this.maidenName = maidenName;
    }

    public String getInformant() {
        return informant;
    }

    public void setInformant(String informant) {
        this.informant = informant;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
