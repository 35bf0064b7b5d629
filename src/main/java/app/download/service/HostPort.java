package app.download.service;

import app.util.MessageFormatter;

public final class HostPort {
    public static final String[] strings;
    public String host;
    public int port;

    // Builds the string table by XOR-decoding each entry
    static {
        String[] decoded = new String[4];
        String encoded = "";
        int state = -1;
        int index = 0;
        outer: while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos;
            int decoding;
            if (length <= 1) {
                pos = 0;
                decoding = 1;
            } else {
                pos = 0;
                decoding = 0;
            }
            while (true) {
                if (decoding != 0) {
                    int next = pos;
                    while (true) {
                        char c = chars[pos];
                        int keyIndex = next % 5;
                        chars[pos] = (char) (c ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 82 : 100 : 7 : 23 : 44));
                        next++;
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = next;
                    decoding = 0;
                    continue;
                }
                if (length <= pos) {
                    String value = MessageFormatter.internChars(chars);
                    if (state != 0) {
                        if (state != 1) {
                            if (state == 2) {
                                decoded[index] = value;
                                strings = decoded;
                                break outer;
                            }
                            decoded[index] = value;
                            encoded = "";
                            state = 0;
                            index = 1;
                        } else {
                            decoded[index] = value;
                            encoded = "";
                            state = 2;
                            index = 3;
                        }
                    } else {
                        decoded[index] = value;
                        encoded = "";
                        state = 1;
                        index = 2;
                    }
                    break;
                }
                decoding = 1;
            }
        }
    }

    public HostPort(String input) throws Exception {
        int colonIdx = input.indexOf(':');
        
        if (colonIdx == -1) {
            throw new Exception(strings[0]);
        }
        
        this.host = input.substring(0, colonIdx);
        
        if (!TaskConfig.ipv4Pattern.matcher(this.host).matches()) {
            throw new Exception(strings[3] + this.host);
        }
        
        String portStr = input.substring(colonIdx + 1);
        
        try {
            this.port = Integer.parseInt(portStr);
        } catch (Exception e) {
            throw new Exception(strings[1] + portStr);
        }
        
        if (this.port == 0) {
            throw new Exception(strings[2]);
        }
    }

    @Override
    public final String toString() {
        return this.host + "" + this.port;
    }
}
