package com.bridarex.zcassistant.models.BaseBean;

import com.baidu.mapapi.model.LatLng;

/**
 * Events posted over EventBus by their class rather than as a MessageEvent.
 */
public class EventEntity {

    /**
     * Choice made on one of the certification pickers, posted to UserJobVerityFragment. type
     * tells which: 1 work years, 2 products, 3 businesses, 4 service areas, 5 former company, 6
     * address, 7 free working time.
     */
    public static class SelectIWorkAge {

        private int type;
        /**
         * Names of the chosen items joined by commas (types 1 to 4).
         */
        private String content;
        /**
         * Free text of the "other" item (types 2 and 3).
         */
        private String other;
        /**
         * Ids of the chosen items joined by commas (types 2 to 4).
         */
        private String ids;
        private String address;
        /**
         * Province name for type 6, province id for type 4.
         */
        private String province;
        /**
         * City name for type 6, city id for type 4.
         */
        private String city;
        private String area;
        private LatLng location;
        private String provinceName;
        private String cityName;
        private String companyName;
        private String companyStart;
        private String companyend;
        /**
         * Chosen weekdays joined by commas.
         */
        private String workDay;
        private String workTime;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getOther() {
            return other;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public String getIds() {
            return ids;
        }

        public void setIds(String ids) {
            this.ids = ids;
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

        public LatLng getLocation() {
            return location;
        }

        public void setLocation(LatLng location) {
            this.location = location;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyStart() {
            return companyStart;
        }

        public void setCompanyStart(String companyStart) {
            this.companyStart = companyStart;
        }

        public String getCompanyend() {
            return companyend;
        }

        public void setCompanyend(String companyend) {
            this.companyend = companyend;
        }

        public String getWorkDay() {
            return workDay;
        }

        public void setWorkDay(String workDay) {
            this.workDay = workDay;
        }

        public String getWorkTime() {
            return workTime;
        }

        public void setWorkTime(String workTime) {
            this.workTime = workTime;
        }
    }
}
