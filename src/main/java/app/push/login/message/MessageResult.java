package app.push.login.message;

/** What a message handler did with a message. */
public class MessageResult {
    public int result;
}
