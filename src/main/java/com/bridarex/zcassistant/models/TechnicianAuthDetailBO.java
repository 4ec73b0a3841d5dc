/*
 * Holds one technician's certification details as flat fields: identity and ID card images, home
 * address with coordinates, the responsible province, city and areas, working hours, products,
 * businesses and work history. Several fields pack many choices into one comma-joined string, and
 * areaResponsible and areaResponsibleName hold ids and names of the same areas, so when one of
 * them changes, the other must change with it in the same order and count. Every value is stored
 * and returned as given; nothing here validates, trims or splits them.
 */
package com.bridarex.zcassistant.models;

/**
 * Certification details: filled by the two steps of the certification screen, saved locally as
 * a draft, sent as JSON body to openReg/submitAuthDetail.do and read back from
 * openReg/getAuthDetail.do.
 */
public class TechnicianAuthDetailBO {

    /**
     * An int that is 0 until set, unlike the string fields, which start as null.
     */
    private int userId;
    private String phone;
    private String name;
    private String sex;
    /**
     * A date kept as plain text; no format is checked here.
     */
    private String birthDate;
    /**
     * Stored as entered; its length and check digit are not validated in this class.
     */
    private String idCardNumber;
    /**
     * Kept as a string, like idCardBackImg; this class neither loads nor checks the image it
     * names.
     */
    private String idCardFrontImg;
    private String idCardBackImg;
    private String address;
    /**
     * Province, city and area describe the home address and are separate from the responsible
     * province and city fields further down.
     */
    private String province;
    private String city;
    private String area;
    /**
     * Latitude and longitude default to 0.0, so an address that was never located reads as the
     * point 0,0, and the type alone can't tell it from a real position.
     */
    private double addressLat;
    private double addressLng;
    /**
     * Area ids joined by commas.
     */
    private String areaResponsible;
    /**
     * Area names joined by commas.
     */
    private String areaResponsibleName;
    /**
     * The responsible province is kept as an id and a name; both change together, or the draft and
     * the sent body carry a mismatched pair, and the same holds for the city pair below.
     */
    private String provinceResponsibleId;
    private String provinceResponsibleName;
    private String cityResponsibleId;
    private String cityResponsibleName;
    /**
     * Weekdays and the time range joined by commas, e.g. "星期一,星期二,8:00-18:00".
     */
    private String governWorkTime;
    /**
     * Product ids joined by commas.
     */
    private String adeptProduct;
    /**
     * Display text of the chosen products, kept as a separate string next to the id list; nothing
     * here keeps the two consistent.
     */
    private String adeptProductText;
    /**
     * Free text stored as typed, beside the packed ids and their text.
     */
    private String adeptProductOther;
    /**
     * Business ids joined by commas.
     */
    private String concatBusiness;
    /**
     * Like adeptProductText, this text sits next to the business id list and is not derived from
     * it here.
     */
    private String concatBusinessText;
    private String concatBusinessOther;
    /**
     * Years of work kept as text, so a value like "3" is not a number here and no range is
     * checked.
     */
    private String workYear;
    private String workedCompany;
    /**
     * Entry and leaving dates of the last job are plain strings; nothing here checks that
     * entryTime comes before dimissionTime.
     */
    private String entryTime;
    private String dimissionTime;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public String getIdCardFrontImg() {
        return idCardFrontImg;
    }

    public void setIdCardFrontImg(String idCardFrontImg) {
        this.idCardFrontImg = idCardFrontImg;
    }

    public String getIdCardBackImg() {
        return idCardBackImg;
    }

    public void setIdCardBackImg(String idCardBackImg) {
        this.idCardBackImg = idCardBackImg;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public double getAddressLat() {
        return addressLat;
    }

    public void setAddressLat(double addressLat) {
        this.addressLat = addressLat;
    }

    public double getAddressLng() {
        return addressLng;
    }

    public void setAddressLng(double addressLng) {
        this.addressLng = addressLng;
    }

    /**
     * Returns the whole comma-joined string; splitting "12,15" on commas gives the two area ids 12
     * and 15.
     */
    public String getAreaResponsible() {
        return areaResponsible;
    }

    public void setAreaResponsible(String areaResponsible) {
        this.areaResponsible = areaResponsible;
    }

    public String getAreaResponsibleName() {
        return areaResponsibleName;
    }

    public void setAreaResponsibleName(String areaResponsibleName) {
        this.areaResponsibleName = areaResponsibleName;
    }

    public String getProvinceResponsibleId() {
        return provinceResponsibleId;
    }

    public void setProvinceResponsibleId(String provinceResponsibleId) {
        this.provinceResponsibleId = provinceResponsibleId;
    }

    public String getProvinceResponsibleName() {
        return provinceResponsibleName;
    }

    public void setProvinceResponsibleName(String provinceResponsibleName) {
        this.provinceResponsibleName = provinceResponsibleName;
    }

    public String getCityResponsibleId() {
        return cityResponsibleId;
    }

    public void setCityResponsibleId(String cityResponsibleId) {
        this.cityResponsibleId = cityResponsibleId;
    }

    public String getCityResponsibleName() {
        return cityResponsibleName;
    }

    public void setCityResponsibleName(String cityResponsibleName) {
        this.cityResponsibleName = cityResponsibleName;
    }

    /**
     * Returns the packed string as stored; in the documented form the weekdays come first and the
     * time range last, so the last comma-separated part is the range, e.g. "8:00-18:00".
     */
    public String getGovernWorkTime() {
        return governWorkTime;
    }

    public void setGovernWorkTime(String governWorkTime) {
        this.governWorkTime = governWorkTime;
    }

    public String getAdeptProduct() {
        return adeptProduct;
    }

    public void setAdeptProduct(String adeptProduct) {
        this.adeptProduct = adeptProduct;
    }

    public String getAdeptProductText() {
        return adeptProductText;
    }

    public void setAdeptProductText(String adeptProductText) {
        this.adeptProductText = adeptProductText;
    }

    public String getAdeptProductOther() {
        return adeptProductOther;
    }

    public void setAdeptProductOther(String adeptProductOther) {
        this.adeptProductOther = adeptProductOther;
    }

    public String getConcatBusiness() {
        return concatBusiness;
    }

    public void setConcatBusiness(String concatBusiness) {
        this.concatBusiness = concatBusiness;
    }

    public String getConcatBusinessText() {
        return concatBusinessText;
    }

    public void setConcatBusinessText(String concatBusinessText) {
        this.concatBusinessText = concatBusinessText;
    }

    public String getConcatBusinessOther() {
        return concatBusinessOther;
    }

    public void setConcatBusinessOther(String concatBusinessOther) {
        this.concatBusinessOther = concatBusinessOther;
    }

    public String getWorkYear() {
        return workYear;
    }

    public void setWorkYear(String workYear) {
        this.workYear = workYear;
    }

    public String getWorkedCompany() {
        return workedCompany;
    }

    public void setWorkedCompany(String workedCompany) {
        this.workedCompany = workedCompany;
    }

    public String getEntryTime() {
        return entryTime;
    }

    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
    }

    public String getDimissionTime() {
        return dimissionTime;
    }

    public void setDimissionTime(String dimissionTime) {
        this.dimissionTime = dimissionTime;
    }
}
