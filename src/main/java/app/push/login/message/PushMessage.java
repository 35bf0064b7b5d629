package app.push.login.message;

/** A private or rich-media message that passed its signature check. */
public class PushMessage {
    public String content;
}
