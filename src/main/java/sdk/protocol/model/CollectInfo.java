/*
 * One collected event, serialized whole by fastjson as the data field of a report.
 */
package sdk.protocol.model;

public class CollectInfo {

    private String eventId;
    private String status;

    public String getEventId() { return eventId; }
    public void setEventId(String eventId) { this.eventId = eventId; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
}
