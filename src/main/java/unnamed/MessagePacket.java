/*
 * Serializable so that ChannelCodec can send it; it carries only the campaign id.
 */
package unnamed;

import java.io.Serializable;

public class MessagePacket implements Serializable {
    public final String campaignId;

    public MessagePacket(String campaignId) {
        this.campaignId = campaignId;
    }
}
