/*
 * Top-level junk group with an id, name, total size, int select state and a JunkChild list, all
 * printed by toString.
 */
package junk.model;

import java.util.List;

import app.util.MessageFormatter;

public class JunkGroup {
    public int getSelect() {
        return select;
    }

    @Override
    public String toString() {
        StringBuilder builder = MessageFormatter.newBuilder("JunkGroup{id='");
        MessageFormatter.appendWithChar(builder, groupId, '\'', ", name='");
        MessageFormatter.appendWithChar(builder, groupName, '\'', ", childrenItems=");
        // The list's own toString formats each child through the child's toString, so entries
        // appear as JunkChild{...}.
        return builder
                .append(children).append(", select=")
                .append(select).append(", size=")
                .append(size).append('}')
                .toString();
    }

    public String groupId;
    public long size;
    public List<JunkChild> children;
    public String groupName;
    public int select;
}
