/*
 * HTTP verbs passed to the request builder.
 */
package app.report.install.net;

public enum HttpMethod {
	GET, POST
}
