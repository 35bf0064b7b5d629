package app.logging.core;

/**
 * @Description: Holds a shared LogPrinter instance
 */
@SuppressWarnings("JavaDoc")
public final class LoggerHolder {

	/**
	 * Created when the class loads. It is public and mutable, so any caller may swap it.
	 */
	public static LogPrinter logger = new LogPrinter();

}
