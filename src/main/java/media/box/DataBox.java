package media.box;

import app.device.ByteBufferReader;

import java.nio.ByteBuffer;

/**
 * A packet from the push server: its head (length, version, command, request id, session id, user id)
 * and its body. statusCode is 10000 when the packet was cut short.
 */
public class DataBox {
    /**
     * The head is 2 (length) + 1 + 1 (command) + 8 (rid) + 4 (sid) + 8 (juid) = 24 bytes.
     */
    public static final int HEAD_SIZE = 24;
    public int statusCode;
    public short length;
    public Byte command;
    public long rid;
    public int sid;
    public long juid;
    public ByteBuffer body;

    public DataBox(byte[] packet) {
        ByteBuffer buffer = ByteBuffer.wrap(packet);
        length = ByteBufferReader.readShort(buffer, this);
        // The version byte is read and not kept.
        ByteBufferReader.readByte(buffer, this);
        command = ByteBufferReader.readByte(buffer, this);
        rid = ByteBufferReader.readLong(buffer, this);
        sid = ByteBufferReader.readInt(buffer, this);
        juid = ByteBufferReader.readLong(buffer, this);
        // The body is everything after the head and shares the packet's bytes.
        body = buffer.slice();
    }

    @Override
    public String toString() {
        return "[" + command + " rid " + rid + " sid " + sid + " juid " + juid + " status " + statusCode + "]";
    }
}
