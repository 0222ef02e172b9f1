/*
 * Serializable packet naming the campaign of a displayed message.
 */
package unnamed;

public final class DisplayedMessage extends MessagePacket {
    public DisplayedMessage(String campaignId) {
        super(campaignId);
    }
}
