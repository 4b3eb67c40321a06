/*
 * Project settings that fastjson maps from the asset's keys to these properties, plus runtime
 * values written back by the collector. Keys left out of the JSON stay null, and enterType stays
 * 0.
 */
package sdk.protocol.model;

import java.util.List;

/**
 * assets/roundtable.json, and what the collector fills in
 */
public class ProjectInfo {

    /**
     * Titles whose bind classes RTProxyer loads, in order; the key must be present or startup
     * fails.
     */
    private List<String> plugins;
    private String adCode;
    private String area;
    private String buglyId;
    private String crcValue;
    private int enterType;
    /**
     * Where the collector POSTs every report; it is read when each report is queued.
     */
    private String collectUrl;
    /**
     * batteryLevel (0 to 100), isCharging ("true" or "false") and firstReportTime (epoch
     * milliseconds as text) are written at runtime by the collector.
     */
    private String batteryLevel;
    private String isCharging;
    private String firstReportTime;

    public List<String> getPlugins() { return plugins; }
    public void setPlugins(List<String> plugins) { this.plugins = plugins; }
    public String getAdCode() { return adCode; }
    public void setAdCode(String adCode) { this.adCode = adCode; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
    public String getBuglyId() { return buglyId; }
    public void setBuglyId(String buglyId) { this.buglyId = buglyId; }
    public String getCrcValue() { return crcValue; }
    public void setCrcValue(String crcValue) { this.crcValue = crcValue; }
    public int getEnterType() { return enterType; }
    public void setEnterType(int enterType) { this.enterType = enterType; }
    public String getCollectUrl() { return collectUrl; }
    public void setCollectUrl(String collectUrl) { this.collectUrl = collectUrl; }
    public String getBatteryLevel() { return batteryLevel; }
    public void setBatteryLevel(String batteryLevel) { this.batteryLevel = batteryLevel; }
    public String getIsCharging() { return isCharging; }
    public void setIsCharging(String isCharging) { this.isCharging = isCharging; }
    public String getFirstReportTime() { return firstReportTime; }
    public void setFirstReportTime(String firstReportTime) { this.firstReportTime = firstReportTime; }
}
