/*
 * Base selectable junk entry with a name, size and icon, plus two selection fields: an int select
 * and a boolean isSelect starting true.
 */
package junk.model;

import android.graphics.drawable.Drawable;

import app.util.MessageFormatter;

public class JunkChild {
    public String name;
    public long size;
    public Drawable icon;
    public boolean isSelect = true;
    public int select;

    /**
     * isSelect flips whenever select changes value: from 0/true, setSelect(1) gives false, a
     * repeated setSelect(1) keeps false, and setSelect(0) gives true.
     */
    public void setSelect(int select) {
        if (this.select != select) {
            isSelect = !isSelect;
        }
        this.select = select;
    }

    public boolean isDefaultSelect() {
        return isSelect;
    }

    @Override
    public String toString() {
        StringBuilder builder = MessageFormatter.newBuilder("JunkChild{size=");
        builder.append(size);
        builder.append(", icon=");
        builder.append(icon);
        builder.append(", select=");
        builder.append(select);
        builder.append(", name='");
        MessageFormatter.appendWithChar(builder, name, '\'', ", defaultSelect=");
        return builder.append(isSelect).append('}').toString();
    }
}
