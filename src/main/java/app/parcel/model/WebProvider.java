package app.parcel.model;

/**
 * A part plugged into a page; one that is also a WebBackInterceptor gets the back clicks first.
 */
public interface WebProvider {
}
