package app.payload;

import java.util.List;

/**
 * A rich push message: a page to show and the files it uses.
 */
public class RichMessage extends NotificationMessage {
    /** 0 and 4: no action; 2: open the action page. */
    public int actionType;
    public String actionUrl;
    public List<String> extraValues;
}
