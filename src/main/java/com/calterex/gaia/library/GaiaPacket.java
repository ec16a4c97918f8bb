/*
 * Holds the vendor, command and payload shared by request and response packets, and answers
 * whether a packet is a GAIA-vendor command or event. Defaults are vendor 0x7FFE, command 0 and no
 * payload, so an unparsed packet fails isGaiaVendor.
 */
package com.calterex.gaia.library;

public abstract class GaiaPacket {
    protected int vendor = 0x7FFE;
    protected int command = 0;
    protected byte[] payload = null;

    public boolean isGaiaVendor() {
        return vendor == 0x000A;
    }

    public boolean isCommand(int cmd) {
        return isGaiaVendor() && command == cmd;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] p) {
        payload = p;
    }

    public GaiaUtils.GaiaEventType getEventType() {
        if ((payload == null) || (payload.length == 0))
            return null;

        // isCommand compares the whole command, so a command with bit 15 set does not match
        // 0x4003.
        if (!isCommand(0x4003))
            return null;

        return GaiaUtils.GaiaEventType.fromCode(payload[0]);
    }

    public int getCommandId(){
        // Clears bit 15 and any sign-extended high bits, giving 0 to 0x7FFF.
        return command & 0x7FFF;
    }

    public void setCommandId(int cmd){
        command = cmd;
    }


    public byte[] toBytes() {
        return null;
    }

}
