/*
 * Campaign identifier that MessagingApi.encode copies into a MessagePacket.
 */
package unnamed;

public final class MessageData {
    public final String campaignId;

    public MessageData(String campaignId) {
        this.campaignId = campaignId;
    }
}
