/*
 * Maps a JSON reply, read through Gson, into an envelope holding a status code, a message and a
 * data object. The data object carries the user's token, identity, group, flags, storage settings
 * and a permission map. Gson fills the fields by reflection, so the JSON keys are the field names,
 * except in PremissionBean, where each field's @SerializedName supplies a colon-separated key.
 * Nothing here validates or derives values. Absent keys leave ints at 0, booleans false and
 * objects null, so a caller must test data for null before reading the token or permissions from
 * it.
 */
package com.bridarex.zcassistant.models;

import com.google.gson.annotations.SerializedName;

public class LoginBean {

    /**
     * If code is missing from the JSON it stays 0, so 0 cannot be told apart from an absent key;
     * msg and data stay null in the same case.
     */
    private int code;
    private String msg;
    /**
     * Null when the reply has no data object or a JSON null, so getData() must be null-checked
     * before chaining calls on it.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static so Gson can build it without an enclosing LoginBean instance; a non-static inner
     * class would need one.
     */
    public static class DataBean {

        /**
         * For this and the other int fields, a JSON number with a fraction such as 1.5 makes Gson
         * throw, while a quoted "1" is read as 1.
         */
        private int uid;
        /**
         * Kept only as received; nothing here checks that it is present or non-empty.
         */
        private String token;
        /**
         * Null when the reply carries no permission object, so any permission read needs a null
         * check first.
         */
        private PremissionBean premission;
        /**
         * Declared as Object, so Gson picks the type from the JSON itself: an object becomes a
         * map, an array a list, a number a Double and text a String. Callers must check the type
         * before casting.
         */
        private Object areaResponsible;
        /**
         * isSpare and isValid are ints, not booleans, so a JSON true or false here fails to parse;
         * they are read through getIsSpare and getIsValid.
         */
        private int isSpare;
        /**
         * nickName, mobile, loginName and groupName are kept as text with no check, and any of
         * them is null if its key is absent.
         */
        private String nickName;
        private String mobile;
        private String loginName;
        private String groupName;
        private int type;
        private int groupId;
        private int isValid;
        private int authTrainStatus;
        /**
         * pushAddress, bucket, baseImageUrl and ossDomainUrl are stored as received, with no
         * format check and no URL built from them here.
         */
        private String pushAddress;
        private String bucket;
        private String baseImageUrl;
        private String ossDomainUrl;
        private int sameAdd;
        /**
         * Because Gson uses the field name, the JSON keys for these three booleans include the is
         * prefix, as in isWeekPwd, while the setters drop it, as in setWeekPwd. Renaming a field
         * changes the key that is read; renaming an accessor does not.
         */
        private boolean isWeekPwd;
        private boolean isTipAgreement;
        private boolean isAgainSign;

        public boolean isAgainSign() {
            return isAgainSign;
        }

        public void setAgainSign(boolean againSign) {
            isAgainSign = againSign;
        }

        public boolean isTipAgreement() {
            return isTipAgreement;
        }

        public void setTipAgreement(boolean tipAgreement) {
            isTipAgreement = tipAgreement;
        }

        public boolean isWeekPwd() {
            return isWeekPwd;
        }

        public void setWeekPwd(boolean weekPwd) {
            isWeekPwd = weekPwd;
        }

        public int getSameAdd() {
            return sameAdd;
        }

        public void setSameAdd(int sameAdd) {
            this.sameAdd = sameAdd;
        }

        public int getAuthTrainStatus() {
            return authTrainStatus;
        }

        public void setAuthTrainStatus(int authTrainStatus) {
            this.authTrainStatus = authTrainStatus;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getBaseImageUrl() {
            return baseImageUrl;
        }

        public void setBaseImageUrl(String baseImageUrl) {
            this.baseImageUrl = baseImageUrl;
        }

        public String getOssDomainUrl() {
            return ossDomainUrl;
        }

        public void setOssDomainUrl(String ossDomainUrl) {
            this.ossDomainUrl = ossDomainUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public int getIsValid() {
            return isValid;
        }

        public void setIsValid(int isValid) {
            this.isValid = isValid;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public PremissionBean getPremission() {
            return premission;
        }

        public void setPremission(PremissionBean premission) {
            this.premission = premission;
        }

        public Object getAreaResponsible() {
            return areaResponsible;
        }

        public void setAreaResponsible(Object areaResponsible) {
            this.areaResponsible = areaResponsible;
        }

        public int getIsSpare() {
            return isSpare;
        }

        public void setIsSpare(int isSpare) {
            this.isSpare = isSpare;
        }

        public String getPushAddress() {
            return pushAddress;
        }

        public void setPushAddress(String pushAddress) {
            this.pushAddress = pushAddress;
        }

        public String getBucket() {
            return bucket;
        }

        public void setBucket(String bucket) {
            this.bucket = bucket;
        }

        /**
         * Static for the same reason as DataBean. Each field is an int read from a flat key whose
         * name contains colons, which a Java identifier cannot, hence the annotations.
         */
        public static class PremissionBean {

            /**
             * The annotation string, not the field name, is the JSON key, both when reading and
             * when Gson writes the object. Renaming the field is harmless, but editing the string
             * changes which key is read.
             */
            @SerializedName("app:carInstall")
            private int appCarInstall;
            /**
             * A key missing from the reply leaves its field at 0, so an absent key and an explicit
             * 0 read the same.
             */
            @SerializedName("app:device:install")
            private int appDeviceInstall;
            @SerializedName("app:device:demolition")
            private int appDeviceDemolition;
            @SerializedName("app:alarms")
            private int appAlarms;
            @SerializedName("app:alarms:process")
            private int appAlarmsProcess;
            @SerializedName("app:now:task")
            private int appNowTask;
            @SerializedName("app:monitor")
            private int appMonitor;
            /**
             * Keys such as app:monitor and app:monitor:track are separate flat properties of one
             * object, not a nesting; the shared prefix means nothing to Gson, so each is read on
             * its own.
             */
            @SerializedName("app:monitor:track")
            private int appMonitorTrack;
            @SerializedName("app:report")
            private int appReport;
            @SerializedName("app:devices")
            private int appDevices;
            @SerializedName("app:monitor:zone")
            private int appMonitorZone;
            @SerializedName("app:monitor:stayPoint")
            private int appMonitorStayPoint;
            @SerializedName("app:device:config:breakingOilElectricity")
            private int appDeviceConfigBreakingOilElectricity;
            @SerializedName("app:device:config")
            private int appDeviceConfig;
            @SerializedName("app:device:config:command")
            private int appDeviceConfigCommand;
            @SerializedName("app:car:carNum")
            private int appCarCarNum;
            @SerializedName("app:car:carOwn")
            private int appCarCarOwn;
            @SerializedName("app:now:check")
            private int appNowCheck;
            @SerializedName("app:now:check:create")
            private int appNowCheckCreate;
            @SerializedName("app:device:config:interval")
            private int appDeviceConfigInterval;
            @SerializedName("app:weixin")
            private int appWeixin;
            @SerializedName("app:device:config:restart")
            private int appDeviceConfigRestart;
            /**
             * Gson rejects a class in which two fields map to the same JSON name, so a new field
             * must not reuse any of these strings.
             */
            @SerializedName("app:device:config:set")
            private int appDeviceConfigSet;

            /**
             * Accessor names have no tie to the JSON keys; Gson reads the fields.
             */
            public int getAppDeviceDemolition() {
                return appDeviceDemolition;
            }

            public void setAppDeviceDemolition(int appDeviceDemolition) {
                this.appDeviceDemolition = appDeviceDemolition;
            }

            public int getAppDeviceConfigRestart() {
                return appDeviceConfigRestart;
            }

            public void setAppDeviceConfigRestart(int appDeviceConfigRestart) {
                this.appDeviceConfigRestart = appDeviceConfigRestart;
            }

            public int getAppDeviceConfigSet() {
                return appDeviceConfigSet;
            }

            public void setAppDeviceConfigSet(int appDeviceConfigSet) {
                this.appDeviceConfigSet = appDeviceConfigSet;
            }

            public int getAppCarInstall() {
                return appCarInstall;
            }

            public void setAppCarInstall(int appCarInstall) {
                this.appCarInstall = appCarInstall;
            }

            public int getAppDeviceInstall() {
                return appDeviceInstall;
            }

            public void setAppDeviceInstall(int appDeviceInstall) {
                this.appDeviceInstall = appDeviceInstall;
            }

            public int getAppAlarms() {
                return appAlarms;
            }

            public void setAppAlarms(int appAlarms) {
                this.appAlarms = appAlarms;
            }

            public int getAppNowTask() {
                return appNowTask;
            }

            public void setAppNowTask(int appNowTask) {
                this.appNowTask = appNowTask;
            }

            public int getAppMonitor() {
                return appMonitor;
            }

            public void setAppMonitor(int appMonitor) {
                this.appMonitor = appMonitor;
            }

            public int getAppMonitorTrack() {
                return appMonitorTrack;
            }

            public void setAppMonitorTrack(int appMonitorTrack) {
                this.appMonitorTrack = appMonitorTrack;
            }

            public int getAppReport() {
                return appReport;
            }

            public void setAppReport(int appReport) {
                this.appReport = appReport;
            }

            public int getAppDevices() {
                return appDevices;
            }

            public void setAppDevices(int appDevices) {
                this.appDevices = appDevices;
            }

            public int getAppMonitorZone() {
                return appMonitorZone;
            }

            public void setAppMonitorZone(int appMonitorZone) {
                this.appMonitorZone = appMonitorZone;
            }

            public int getAppDeviceConfigBreakingOilElectricity() {
                return appDeviceConfigBreakingOilElectricity;
            }

            public void setAppDeviceConfigBreakingOilElectricity(int appDeviceConfigBreakingOilElectricity) {
                this.appDeviceConfigBreakingOilElectricity = appDeviceConfigBreakingOilElectricity;
            }

            public int getAppCarCarNum() {
                return appCarCarNum;
            }

            public void setAppCarCarNum(int appCarCarNum) {
                this.appCarCarNum = appCarCarNum;
            }

            public int getAppCarCarOwn() {
                return appCarCarOwn;
            }

            public void setAppCarCarOwn(int appCarCarOwn) {
                this.appCarCarOwn = appCarCarOwn;
            }

            public int getAppNowCheckCreate() {
                return appNowCheckCreate;
            }

            public void setAppNowCheckCreate(int appNowCheckCreate) {
                this.appNowCheckCreate = appNowCheckCreate;
            }

            public int getAppNowCheck() {
                return appNowCheck;
            }

            public void setAppNowCheck(int appNowCheck) {
                this.appNowCheck = appNowCheck;
            }

            public int getAppDeviceConfigInterval() {
                return appDeviceConfigInterval;
            }

            public void setAppDeviceConfigInterval(int appDeviceConfigInterval) {
                this.appDeviceConfigInterval = appDeviceConfigInterval;
            }

            public int getAppMonitorStayPoint() {
                return appMonitorStayPoint;
            }

            public void setAppMonitorStayPoint(int appMonitorStayPoint) {
                this.appMonitorStayPoint = appMonitorStayPoint;
            }

            public int getAppWeixin() {
                return appWeixin;
            }

            public void setAppWeixin(int appWeixin) {
                this.appWeixin = appWeixin;
            }

            public int getAppAlarmsProcess() {
                return appAlarmsProcess;
            }

            public void setAppAlarmsProcess(int appAlarmsProcess) {
                this.appAlarmsProcess = appAlarmsProcess;
            }

            public int getAppDeviceConfig() {
                return appDeviceConfig;
            }

            public void setAppDeviceConfig(int appDeviceConfig) {
                this.appDeviceConfig = appDeviceConfig;
            }

            public int getAppDeviceConfigCommand() {
                return appDeviceConfigCommand;
            }

            public void setAppDeviceConfigCommand(int appDeviceConfigCommand) {
                this.appDeviceConfigCommand = appDeviceConfigCommand;
            }
        }
    }
}
